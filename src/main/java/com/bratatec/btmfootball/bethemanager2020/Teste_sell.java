/*
 * Sets its content view to the activity_teste_advance_to_end layout when created, and holds four
 * lists, of Integer, Team, Double and Integer values, each created empty when the activity is
 * constructed.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class Teste_sell extends AppCompatActivity {

    private ArrayList<Integer> offers = new ArrayList<>();
    private ArrayList<Team> offerTeams = new ArrayList<>();
    private ArrayList<Double> probReject = new ArrayList<>();
    private ArrayList<Integer> isRejected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teste_advance_to_end);
    }

}
