/*
 * Lists every player from PlayerDatabase in a ListView through SquadPlayerAdapter2, first ordered
 * by position index and then by name. A SearchView filters the list on each change of its text
 * through the adapter's filter. Tapping a row opens PlayerProfile and passes the row player's
 * squad number as the "player_id" extra. The player list is loaded and sorted each time the view
 * is created.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MarketSearchFragment extends Fragment {

    private SearchView searchView;

    private ArrayList<Player> players = new ArrayList<Player>();
    private SquadPlayerAdapter2 adapter = null;

    public static MarketSearchFragment newInstance() {
        return new MarketSearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View MarketSearchFrag = inflater.inflate(R.layout.fragment_market_search_childfrag1, container, false);


        searchView = (SearchView) MarketSearchFrag.findViewById(R.id.searchView1);
        ListView listView = (ListView) MarketSearchFrag.findViewById(R.id.search_listView);

        // The database helper is closed as soon as the list is read. The adapter works only from
        // the in-memory list.
        PlayerDatabase db_players = new PlayerDatabase(getActivity());
        players = db_players.getAllPlayers();
        db_players.close();

        // Compares by position index, ascending: index 0 comes before index 2.
        Comparator c_position = new Comparator() {
            public int compare(Object player, Object otherPlayer) {
                return ((Player) player).getPositionIndex() - ((Player) otherPlayer).getPositionIndex();
            }
        };

        // orders by name only within the same position
        Comparator c_name = new Comparator() {
            public int compare(Object player, Object otherPlayer) {
                int f = ((Player) player).getPositionIndex();
                int l = ((Player) otherPlayer).getPositionIndex();
                // Within one position, names are ordered by String.compareTo. That comparison is
                // case-sensitive, so every uppercase initial sorts before any lowercase one.
                if (f == l) {
                    return ((Player) player).getName().compareTo(((Player) otherPlayer).getName());
                } else {
                    return 0;
                }
            }
        };


        // The position sort runs first, and the name comparator then works on the list it leaves.
        Collections.sort(players, c_position);
        Collections.sort(players, c_name);
        adapter = new SquadPlayerAdapter2(getActivity(), players);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PlayerProfile.class);
                // The player comes from the adapter at the tapped position. Its squad number is
                // passed under the key "player_id".
                intent.putExtra("player_id", adapter.getItem(position).getSquadNumber());
                startActivity(intent);
            }
        });

        searchView.setQueryHint("Search..");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to the SearchView's default handling.
                // Filtering already follows every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on each keystroke. Clearing the box passes an empty string.
                adapter.getFilter().filter(s);

                return false;
            }
        });

        return MarketSearchFrag;
    }


}
