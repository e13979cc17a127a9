package com.bratatec.btmfootball.bethemanager2020;

/**
 * Holds one team's table line exactly as given. Nothing is derived here, so points and played are
 * not checked against wins, draws and losses.
 */
public class TeamStanding {

	private int wins;
	private int draws;
	private int losses;
	private int goalsFor;
	private int goalsAgainst;

	private int played;
	private int points;
	private int cleanSheets;
	private int rank;
	private int streak;

	/**
	 * Arguments in order: wins, draws, losses, goals for, goals against, played, points, clean
	 * sheets, rank, streak.
	 */
	TeamStanding(int w,int d,int l,int f,int a,int p,int pts,int c, int r, int s){

		wins = w;
		goalsAgainst = a;
		played = p;
		points = pts;
		cleanSheets = c;
		rank = r;
		streak = s;

		draws = d;
		losses = l;
		goalsFor = f;
	}


	public int getDraws() {
		return draws;
	}

	public int getGoalsAgainst() {
		return goalsAgainst;
	}

	public int getPlayed() {
		return played;
	}

	public int getPoints() {
		return points;
	}

	public int getCleanSheets() {
		return cleanSheets;
	}

	public int getRank() {
		return rank;
	}

	int getStreak() {
		return streak;
	}

	public int getLosses() {
		return losses;
	}

	public int getWins() {
		return wins;
	}

	int getGoalsFor() {
		return goalsFor;
	}

	// The league match screen (MatchDiv) reads the stadium sponsor's terms under these names.
	int getFixedAmount() { return getDraws(); }
	int getGoalBonus() { return getLosses(); }
	int getWinBonus() { return getGoalsFor(); }
	int getFirstDivisionAmount() { return getGoalsAgainst(); }
	int getSecondDivisionAmount() { return getPlayed(); }
	int getThirdDivisionAmount() { return getPoints(); }
	int getFourthDivisionAmount() { return getCleanSheets(); }
	int getFifthDivisionAmount() { return getRank(); }
}
