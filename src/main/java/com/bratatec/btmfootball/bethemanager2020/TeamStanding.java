/*
 * Read-only holder of ten int values. The constructor stores each argument in its same-named
 * field, and each field has a getter that returns it unchanged, with no checks or derived values.
 */
package com.bratatec.btmfootball.bethemanager2020;

/**
 * Holds one stadium sponsor contract (a row of contracts_sponsor_stadium) exactly as given. The
 * amounts are in thousands.
 */
public class TeamStanding {

	private int id_contract;
	private int fixedAmount;
	private int goalBonus;
	private int winBonus;
	private int firstDivisionAmount;

	private int secondDivisionAmount;
	private int thirdDivisionAmount;
	private int fourthDivisionAmount;
	private int fifthDivisionAmount;
	private int divisionOffer;

	/**
	 * Arguments in order: id_contract, base, goal, victory, division1 to division5, divisionOffer.
	 */
	TeamStanding(int id_contract,int fixedAmount,int goalBonus,int winBonus,int firstDivisionAmount,int secondDivisionAmount,int thirdDivisionAmount,int fourthDivisionAmount, int fifthDivisionAmount, int divisionOffer){

		// The assignments follow a different order from the parameters, but each is matched by
		// name, so the order carries no meaning.
		this.id_contract = id_contract;
		this.firstDivisionAmount = firstDivisionAmount;
		this.secondDivisionAmount = secondDivisionAmount;
		this.thirdDivisionAmount = thirdDivisionAmount;
		this.fourthDivisionAmount = fourthDivisionAmount;
		this.fifthDivisionAmount = fifthDivisionAmount;
		this.divisionOffer = divisionOffer;

		this.fixedAmount = fixedAmount;
		this.goalBonus = goalBonus;
		this.winBonus = winBonus;
	}


	int getDivisionOffer() {
		return divisionOffer;
	}

	public int getId_contract() {
		return id_contract;
	}

	/**
	 * Only getId_contract is public; these getters are package-private, so code outside this
	 * package cannot read the amounts.
	 */
	int getFixedAmount() { return fixedAmount; }
	int getGoalBonus() { return goalBonus; }
	int getWinBonus() { return winBonus; }
	int getFirstDivisionAmount() { return firstDivisionAmount; }
	int getSecondDivisionAmount() { return secondDivisionAmount; }
	int getThirdDivisionAmount() { return thirdDivisionAmount; }
	int getFourthDivisionAmount() { return fourthDivisionAmount; }
	int getFifthDivisionAmount() { return fifthDivisionAmount; }
}
