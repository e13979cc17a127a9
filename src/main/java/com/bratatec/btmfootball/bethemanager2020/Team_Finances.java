/*
 * Holds one team's finance figures for a season: income and costs such as merchandising,
 * sponsorship, TV rights, ticketing, salaries, injections, prizes and upgrades, mostly as weekly
 * and yearly pairs, plus transfer counts and transfer money totals. The constructor starts every
 * amount at zero.
 */
package com.bratatec.btmfootball.bethemanager2020;

public class Team_Finances {

	    /**
	     * Most figures come in Week and Year pairs of ints; transfersIn and transfersOut are also
	     * ints, unlike the money totals declared below.
	     */
	    private int id_team, season, merchadisingWeek, merchadisingYear, sponsorWeek, sponsorYear, tvRightsWeek, tvRightsYear, bilheteiraWeek
	    	, bilheteiraYear, transfersIn, transfersOut, salariesWeek, salariesYear, injectionWeek, injectionYear, sponsorWeek_performance
	    	, sponsorYear_performance, tvRightsWeek_prizes, tvRightsYear_prizes, prizesWeek, prizesYear, upgradesWeek, upgradesYear;
	    /**
	     * Transfer money totals are doubles, matching the fractional money values the transfer
	     * statistics compare and print with one decimal.
	     */
	    private double allTransferIn, allTransferOut;
	    
	    /**
	     * Every amount field is set to 0 explicitly, which matches Java's field defaults; id_team
	     * and season are not assigned here and keep the default 0.
	     */
	    public Team_Finances() {
	    	
	    	this.merchadisingWeek = 0;
	    	this.merchadisingYear = 0;
	    	this.sponsorWeek = 0;
	    	this.sponsorYear = 0;
	    	this.tvRightsWeek = 0;
	    	this.tvRightsYear = 0;
	    	this.bilheteiraWeek = 0;
	    	this.bilheteiraYear = 0;
	    	this.transfersIn = 0;
	    	this.transfersOut = 0;
	    	this.salariesWeek = 0;
	    	this.salariesYear = 0;
	    	this.injectionWeek = 0;
	    	this.injectionYear = 0;
	    	this.sponsorWeek_performance = 0;
	    	this.sponsorYear_performance = 0;
	    	this.tvRightsWeek_prizes = 0;
	    	this.tvRightsYear_prizes = 0;
	    	this.prizesWeek = 0;
	    	this.prizesYear = 0;
	    	this.upgradesWeek = 0;
	    	this.upgradesYear = 0;
            this.allTransferIn = 0;
            this.allTransferOut = 0;
	    }
}
