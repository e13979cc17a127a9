/*
 * Holds one transfer offer for a player: the selling and buying team ids, the amount offered, the
 * value asked, the signed salary and a rejection flag, all as ints. Any field not set by a
 * constructor stays 0 until its setter is called.
 */
package com.bratatec.btmfootball.bethemanager2020;

public class TransferOffer {

    /**
     * The only field every constructor sets.
     */
    private int id_player;
    private int id_team_seller = 0;
    private int id_team_buyer = 0;
    private int offerValue = 0 ;
    private int valueAsked = 0;
    private int salarySigned = 0;
    private int isRejected = 0;

    /**
     * Only the player id is set; seller, buyer, amounts and the rejection flag all stay 0.
     */
    public TransferOffer(int id_player) {
        this.id_player = id_player;

    }

    /**
     * Sets player and seller; the buyer and all amounts stay 0.
     */
    public TransferOffer(int id_player, int id_team_sell) {
        this.id_player = id_player;
        this.id_team_seller = id_team_sell;

    }

    /**
     * Parameter order differs from field order: offerValue comes before id_team_buyer, and
     * isRejected before valueAsked and salarySigned, so arguments must follow this signature
     * exactly.
     */
    public TransferOffer(int id_player, int id_team_seller, int offerValue, int id_team_buyer, int isRejected, int valueAsked, int salarySigned) {
        this.id_player = id_player;
        this.id_team_seller = id_team_seller;
        this.id_team_buyer = id_team_buyer;
        this.offerValue = offerValue;
        this.isRejected = isRejected;
        this.valueAsked = valueAsked;
        this.salarySigned = salarySigned;

    }

    public int getId_player() {
        return id_player;
    }

    public void setId_player(int id_player) {
        this.id_player = id_player;
    }

    /**
     * Several getters have package access while every setter is public, so reads of these fields
     * are limited to this package.
     */
    int getId_team_buyer() {
        return id_team_buyer;
    }

    public void setId_team_buyer(int id_team_buyer) {
        this.id_team_buyer = id_team_buyer;
    }

    int getofferValue() {
        return offerValue;
    }

    public void setofferValue(int offerValue) {
        this.offerValue = offerValue;
    }

    int getId_team_seller() {
        return id_team_seller;
    }

    public void setId_team_seller(int id_team_seller) {
        this.id_team_seller = id_team_seller;
    }

    /**
     * The rejection state is kept as an int rather than a boolean, with 0 as the default.
     */
    int getIsRejected() {
        return isRejected;
    }

    public void setIsRejected(int isRejected) {
        this.isRejected = isRejected;
    }

    int getValueAsked() {
        return valueAsked;
    }

    public void setValueAsked(int valueAsked) {
        this.valueAsked = valueAsked;
    }

    public int getSalarySigned() {
        return salarySigned;
    }

    public void setSalarySigned(int salarySigned) {
        this.salarySigned = salarySigned;
    }
}
