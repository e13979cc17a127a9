/*
 * Binds each Player in a list to one row of a training-progress list, showing three goalkeeper
 * ratings as a base value, a current value and the difference between them. getView inflates the
 * row layout only for a new row, caches its TextViews in a ViewHolder kept as the row's tag, and
 * on every call refills all texts and colours from the player at that position. Current and base
 * ratings are coloured by six fixed bands. Each difference is coloured by its sign, and a positive
 * one gets a leading "+".
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.NumberFormat;
import java.util.ArrayList;

// Adaptador da Arraylist de jogadores que treinam goleiros
public class TrainingProgressAdapter extends ArrayAdapter<Player> {

	// "declaracao de variaveis globais"
    private final Context context;
    /**
     * The same list passed to the superclass; getCount and getView read it on every call, so its
     * contents when a row is bound decide what that row shows.
     */
    private ArrayList<Player> players;

    // Construtor da classe
	public TrainingProgressAdapter(Context context, ArrayList<Player> players){

		// The layout resource is 0 because getView inflates its own row layout and never relies on
		// the superclass to create views.
		super(context,0, players);

		this.context=context;
		this.players=players;

	}

	// Retorna o numero de elementos da Arraylist
	@Override
	public int getCount()
	{
	    // Reads the size live from the list, so items added or removed show up once the list view
	    // asks again, for example after notifyDataSetChanged.
	    return players.size();
	}

	// Retorna o id do elemento (a sua posicao)
	@Override
	public long getItemId(int position)
	{
	    // The id is just the position, so an id is not tied to a player and changes when the list
	    // is reordered.
	    return position;
	}

	// Retorna a vista da celula desejada (quando convertView!=null, significa que o adapter
	// já entregou essa vista -> actualiza apenas os dados de uma celula)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View rowView;

		// Created per call with the default locale; with zero fraction digits a whole number
		// prints as digits only, though locale grouping may still apply, for example 1000 as
		// "1,000" in a US locale.
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(0); // Sem casas decimais
		format.setMinimumFractionDigits(0);

		// Guarda as vistas de uma celula
	    class ViewHolder {
	      /**
	       * Local cache of the eleven TextViews of one row, so a recycled row skips the
	       * findViewById lookups.
	       */
	      TextView positionText;
	      TextView nameText;
	      TextView handlingBaseText;
	      TextView concentrationBaseText;
	      TextView aerialBaseText;
	      TextView handlingNowText;
	      TextView concentrationNowText;
	      TextView aerialNowText;
	      TextView handlingDiffText;
	      TextView concentrationDiffText;
	      TextView aerialDiffText;
	    }

	    // A null convertView means no row is available to reuse, so the layout is inflated once
	    // and its holder attached; otherwise the recycled row must be one this adapter built,
	    // since its tag is cast to ViewHolder below.
	    if (convertView == null) {

	    	rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_training_progress_frag_listview, parent, false);

	        // Configura o view holder
	    	ViewHolder viewHolder = new ViewHolder();
	        viewHolder.positionText = (TextView) rowView.findViewById(R.id.progress_gk_pos);
	        viewHolder.nameText = (TextView) rowView.findViewById(R.id.progress_gk_name);
	        viewHolder.handlingBaseText = (TextView) rowView.findViewById(R.id.progress_handling_base);
	        viewHolder.concentrationBaseText = (TextView) rowView.findViewById(R.id.progress_concentration_base);
	        viewHolder.aerialBaseText = (TextView) rowView.findViewById(R.id.progress_aerial_base);
	        viewHolder.handlingNowText = (TextView) rowView.findViewById(R.id.progress_handling_now);
	        viewHolder.concentrationNowText = (TextView) rowView.findViewById(R.id.progress_concentration_now);
	        viewHolder.aerialNowText = (TextView) rowView.findViewById(R.id.progress_aerial_now);
	        viewHolder.handlingDiffText = (TextView) rowView.findViewById(R.id.progress_handling_arrow_plus);
	        viewHolder.concentrationDiffText = (TextView) rowView.findViewById(R.id.progress_concentration_arrow_plus);
	        viewHolder.aerialDiffText = (TextView) rowView.findViewById(R.id.progress_aerial_arrow_plus);
	        // Storing the holder as the tag is what lets the cast below work for both new and
	        // recycled rows.
	        rowView.setTag(viewHolder);

	    }
	    else {
	    	// A recycled row still carries the previous player's texts and colours; every field is
	    	// overwritten below, so none of them may be skipped on any branch.
	    	rowView = convertView;
	    }

	    // Obtem o view holder
	    ViewHolder holder = (ViewHolder) rowView.getTag();


		// Preenche a posicao e o nome
		holder.positionText.setText(players.get(position).getPositionGroupName(getContext()));
		holder.nameText.setText(players.get(position).getName());

		// Calcula as diferencas de uma semana para a proxima
		int Diff_Hand = players.get(position).getHandling() - players.get(position).getHandlingBase();
		int Diff_Conc = players.get(position).getReflexes() - players.get(position).getConcentrationBase();
		int Diff_Aer = players.get(position).getFinishing() - players.get(position).getAerialBase();

		int aerialNow = players.get(position).getFinishing();
		// The concentration "now" value comes from getReflexes and the aerial "now" value from
		// getFinishing, while their base values come from getConcentrationBase and getAerialBase.
		int concentrationNow = players.get(position).getReflexes();
		int handlingNow = players.get(position).getHandling();

		int aerialBase = players.get(position).getAerialBase();
		int concentrationBase = players.get(position).getConcentrationBase();
		int handlingBase = players.get(position).getHandlingBase();

		holder.aerialNowText.setText(format.format(aerialNow));  // GK Aerial Ability (NOW)
		holder.handlingNowText.setText(format.format(handlingNow));  // GK Handling (NOW)
		holder.concentrationNowText.setText(format.format(concentrationNow));  // GK Concentration (NOW)

		holder.aerialBaseText.setText(format.format(aerialBase));  // GK Aerial Ability (BASE)
		holder.handlingBaseText.setText(format.format(handlingBase));  // GK Handling (BASE)
		holder.concentrationBaseText.setText(format.format(concentrationBase));  // GK Concentration (BASE)

		// Colours are resolved per call through ContextCompat so the row follows the current
		// theme's resources.
		int ball_red = ContextCompat.getColor(context, R.color.ball_red);
		int ball_lessred = ContextCompat.getColor(context, R.color.ball_lessred);
		int ball_lessgreen = ContextCompat.getColor(context, R.color.ball_lessgreen);
		int ball_green = ContextCompat.getColor(context, R.color.ball_green);
		int ball_lessdarkgreen = ContextCompat.getColor(context, R.color.ball_lessdarkgreen);
		int ball_darkgreen = ContextCompat.getColor(context, R.color.ball_darkgreen);

		// Indica a cor com base na avaliacao actual
		if (handlingNow <= 25) {holder.handlingNowText.setTextColor(ball_red);}
		else if (handlingNow <= 45) {holder.handlingNowText.setTextColor(ball_lessred);}
		else if (handlingNow <= 65) {holder.handlingNowText.setTextColor(ball_lessgreen);}
		else if (handlingNow <= 79) {holder.handlingNowText.setTextColor(ball_green);}
		else if (handlingNow < 90) {holder.handlingNowText.setTextColor(ball_lessdarkgreen);}
		else {holder.handlingNowText.setTextColor(ball_darkgreen);}

		// Same bands for every rating: up to 25 ball_red, 26 to 45 ball_lessred, 46 to 65
		// ball_lessgreen, 66 to 79 ball_green, 80 to 89 ball_lessdarkgreen, 90 and above
		// ball_darkgreen; for example 79 is ball_green and 80 is ball_lessdarkgreen.
		if (concentrationNow <= 25) {holder.concentrationNowText.setTextColor(ball_red);}
		else if (concentrationNow <= 45) {holder.concentrationNowText.setTextColor(ball_lessred);}
		else if (concentrationNow <= 65) {holder.concentrationNowText.setTextColor(ball_lessgreen);}
		else if (concentrationNow <= 79) {holder.concentrationNowText.setTextColor(ball_green);}
		else if (concentrationNow < 90) {holder.concentrationNowText.setTextColor(ball_lessdarkgreen);}
		else {holder.concentrationNowText.setTextColor(ball_darkgreen);}

		if (aerialNow <= 25) {holder.aerialNowText.setTextColor(ball_red);}
		else if (aerialNow <= 45) {holder.aerialNowText.setTextColor(ball_lessred);}
		else if (aerialNow <= 65) {holder.aerialNowText.setTextColor(ball_lessgreen);}
		else if (aerialNow <= 79) {holder.aerialNowText.setTextColor(ball_green);}
		else if (aerialNow < 90) {holder.aerialNowText.setTextColor(ball_lessdarkgreen);}
		else {holder.aerialNowText.setTextColor(ball_darkgreen);}

		// Indica a cor com base na avaliacao base
		if (handlingBase <= 25) {holder.handlingBaseText.setTextColor(ball_red);}
		else if (handlingBase <= 45) {holder.handlingBaseText.setTextColor(ball_lessred);}
		else if (handlingBase <= 65) {holder.handlingBaseText.setTextColor(ball_lessgreen);}
		else if (handlingBase <= 79) {holder.handlingBaseText.setTextColor(ball_green);}
		else if (handlingBase < 90) {holder.handlingBaseText.setTextColor(ball_lessdarkgreen);}
		else {holder.handlingBaseText.setTextColor(ball_darkgreen);}

		// Base values use the same bands as the current values, so a band change between the two
		// columns shows at a glance.
		if (concentrationBase <= 25) {holder.concentrationBaseText.setTextColor(ball_red);}
		else if (concentrationBase <= 45) {holder.concentrationBaseText.setTextColor(ball_lessred);}
		else if (concentrationBase <= 65) {holder.concentrationBaseText.setTextColor(ball_lessgreen);}
		else if (concentrationBase <= 79) {holder.concentrationBaseText.setTextColor(ball_green);}
		else if (concentrationBase < 90) {holder.concentrationBaseText.setTextColor(ball_lessdarkgreen);}
		else {holder.concentrationBaseText.setTextColor(ball_darkgreen);}

		if (aerialBase <= 25) {holder.aerialBaseText.setTextColor(ball_red);}
		else if (aerialBase <= 45) {holder.aerialBaseText.setTextColor(ball_lessred);}
		else if (aerialBase <= 65) {holder.aerialBaseText.setTextColor(ball_lessgreen);}
		else if (aerialBase <= 79) {holder.aerialBaseText.setTextColor(ball_green);}
		else if (aerialBase < 90) {holder.aerialBaseText.setTextColor(ball_lessdarkgreen);}
		else {holder.aerialBaseText.setTextColor(ball_darkgreen);}

		// De acordo com a diferenca, mostra o valor a vermelho (-), a verde (+), ou neutro (=)

		if (Diff_Hand == 0)
		{holder.handlingDiffText.setText(format.format(Diff_Hand)); holder.handlingDiffText.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));}

		else if (Diff_Hand < 0)
		{holder.handlingDiffText.setText(format.format(Diff_Hand)); holder.handlingDiffText.setTextColor(ContextCompat.getColor(context, R.color.ball_red));}

		else {holder.handlingDiffText.setText("+" + format.format(Diff_Hand)); holder.handlingDiffText.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));}


		// Zero prints as "0" in colorBarDisable, a negative value prints with the formatter's own
		// minus sign in ball_red, and a positive one gets an explicit "+" and moneygreen.
		if (Diff_Conc == 0)
		{holder.concentrationDiffText.setText(format.format(Diff_Conc)); holder.concentrationDiffText.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));}

		else if (Diff_Conc < 0)
		{holder.concentrationDiffText.setText(format.format(Diff_Conc)); holder.concentrationDiffText.setTextColor(ContextCompat.getColor(context, R.color.ball_red));}

		else {holder.concentrationDiffText.setText("+" + format.format(Diff_Conc)); holder.concentrationDiffText.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));}


		if (Diff_Aer == 0)
		{holder.aerialDiffText.setText(format.format(Diff_Aer)); holder.aerialDiffText.setTextColor(ContextCompat.getColor(context, R.color.colorBarDisable));}

		else if (Diff_Aer < 0)
		{holder.aerialDiffText.setText(format.format(Diff_Aer)); holder.aerialDiffText.setTextColor(ContextCompat.getColor(context, R.color.ball_red));}

		else {holder.aerialDiffText.setText("+" + format.format(Diff_Aer)); holder.aerialDiffText.setTextColor(ContextCompat.getColor(context, R.color.moneygreen));}


		// The returned view is either the new or the recycled row, now fully refilled.
		return rowView;
	}

}
