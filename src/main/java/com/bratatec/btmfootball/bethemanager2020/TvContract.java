/*
 * Holds the twenty-one int values of one TV contract, all set together by the constructor.
 * Afterwards division1–5 and place_1–14 can be replaced one by one through setters, while
 * id_contract and divisionOffer stay as constructed, since nothing else in the class assigns them.
 * The getFirst…getFifthDivisionAmount methods delegate to getDivision1…getDivision5, so both names
 * read the same field. No method checks a value or relates one value to another, so any int,
 * including zero or a negative one, is stored and returned as given.
 */
package com.bratatec.btmfootball.bethemanager2020;

/**
 * Holds a TV contract: one value for each of divisions 1–5 and one for each of places 1–14, plus
 * divisionOffer. id_contract and divisionOffer have no setters.
 */
public class TvContract {
    
    /**
     * Private and assigned only in the constructor, so getId_contract returns the value passed at
     * construction for the whole life of the object.
     */
    private int id_contract;
    private int division1;
    private int division2;
    private int division3;
    private int division4;
    private int division5;
    private int place_1;
    private int place_2;
    private int place_3;
    private int place_4;
    private int place_5;
    private int place_6;
    private int place_7;
    private int place_8;
    private int place_9;
    private int place_10;
    private int place_11;
    private int place_12;
    private int place_13;
    private int place_14;
    /**
     * Readable only through the package-private getDivisionOffer, so code outside this package
     * cannot see it.
     */
    private int divisionOffer;

    /**
     * The order is id_contract, division1–5, place_1–14, then divisionOffer, which makes 21 ints
     * in all. The compiler cannot catch a shifted argument, because every parameter has the same
     * type.
     */
    public TvContract (int id_contract, int division1, int division2, int division3, int division4, int division5, int place_1, int place_2, int place_3, int place_4, int place_5, int place_6, int place_7, int place_8, int place_9, int place_10, int place_11, int place_12, int place_13, int place_14, int divisionOffer) {
        
        // Each parameter is copied into the field of the same name, with no range or consistency
        // check.
        this.id_contract = id_contract;
        this.division1 = division1;
        this.division2 = division2;
        this.division3 = division3;
        this.division4 = division4;
        this.division5 = division5;
        this.place_1 = place_1;
        this.place_2 = place_2;
        this.place_3 = place_3;
        this.place_4 = place_4;
        this.place_5 = place_5;
        this.place_6 = place_6;
        this.place_7 = place_7;
        this.place_8 = place_8;
        this.place_9 = place_9;
        this.place_10 = place_10;
        this.place_11 = place_11;
        this.place_12 = place_12;
        this.place_13 = place_13;
        this.place_14 = place_14;
        this.divisionOffer=divisionOffer;

    }

     /**
      * Plain read of the identifier given to the constructor.
      */
     public int getId_contract() {
        return id_contract;
    }
    
    public int getDivision1() {
        return division1;
    }

    /**
     * The division setters overwrite one field with no check; the new value is then seen both
     * through getDivisionN and through the matching getXxxDivisionAmount alias.
     */
    public void setDivision1(int division1) {
        this.division1=division1;
    }
        public int getDivision2() {
        return division2;
    }

    public void setDivision2(int division2) {
        this.division2=division2;
    }
        public int getDivision3() {
        return division3;
    }

    public void setDivision3(int division3) {
        this.division3=division3;
    }
        public int getDivision4() {
        return division4;
    }

    public void setDivision4(int division4) {
        this.division4=division4;
    }
        public int getDivision5() {
        return division5;
    }

    public void setDivision5(int division5) {
        this.division5=division5;
    }

    /**
     * Package-private, unlike the other getters, so only classes in this package can call it.
     */
    int getDivisionOffer() {
        return divisionOffer;
    }

    /**
     * The place getters and setters pair one to one with place_1–place_14 and, like the division
     * ones, accept any int.
     */
    public int getPlace_1() {
        return place_1;
    }

    public void setPlace_1(int place_1) {
        this.place_1=place_1;
    }

    public int getPlace_2() {
        return place_2;
    }

    public void setPlace_2(int place_2) {
        this.place_2=place_2;
    }

    public int getPlace_3() {
        return place_3;
    }

    public void setPlace_3(int place_3) {
        this.place_3=place_3;
    }

    public int getPlace_4() {
        return place_4;
    }

    public void setPlace_4(int place_4) {
        this.place_4=place_4;
    }

    public int getPlace_5() {
        return place_5;
    }

    public void setPlace_5(int place_5) {
        this.place_5=place_5;
    }
        public int getPlace_6() {
        return place_6;
    }

    public void setPlace_6(int place_6) {
        this.place_6=place_6;
    }
        public int getPlace_7() {
        return place_7;
    }

    public void setPlace_7(int place_7) {
        this.place_7=place_7;
    }
        public int getPlace_8() {
        return place_8;
    }

    public void setPlace_8(int place_8) {
        this.place_8=place_8;
    }
        public int getPlace_9() {
        return place_9;
    }

    public void setPlace_9(int place_9) {
        this.place_9=place_9;
    }
        public int getPlace_10() {
        return place_10;
    }

    public void setPlace_10(int place_10) {
        this.place_10=place_10;
    }
    
    public int getPlace_11() {
        return place_11;
    }

    public void setPlace_11(int place_11) {
        this.place_11=place_11;
    }
    
    public int getPlace_12() {
        return place_12;
    }

    public void setPlace_12(int place_12) {
        this.place_12=place_12;
    }
    
    /**
     * The place_14 accessors come before place_13. Match them by name, not by where they appear.
     */
    public int getPlace_14() {
        return place_14;
    }

    public void setPlace_14(int place_14) {
        this.place_14=place_14;
    }
    
    
    public int getPlace_13() {
        return place_13;
    }

    public void setPlace_13(int place_13) {
        this.place_13=place_13;
    }

    // The league match screen (MatchDiv) reads the amount per division under these names.
    int getFirstDivisionAmount() { return getDivision1(); }
    /**
     * Each alias calls the public getter instead of reading the field, so a later setDivisionN is
     * reflected here too; for example, after setDivision2(500), getSecondDivisionAmount returns
     * 500.
     */
    int getSecondDivisionAmount() { return getDivision2(); }
    int getThirdDivisionAmount() { return getDivision3(); }
    int getFourthDivisionAmount() { return getDivision4(); }
    int getFifthDivisionAmount() { return getDivision5(); }
}
