/*
 * Holds eleven integer player ratings, all filled by the package constructor or left at zero by
 * the public no-argument one, with setters only for dribbling, tackling and strength.
 */
package com.bratatec.btmfootball.bethemanager2020;

public class PlayerAttributes2 {

	private int shooting;
	private int passing;
	private int dribbling;
	private int pace;
	private int stamina;
	private int tackling;
	private int goalkeeping;
	private int heading;
	private int vision;
	private int strength;
	private int composure;

	public PlayerAttributes2() {

	}
	public void setDribbling(int dribbling)
	{
		this.dribbling = dribbling;
	}


	public int getDribbling()
	{
		return dribbling;
	}
	public void setTackling(int tackling)
	{
		this.tackling = tackling;
	}


	public int getComposure()
	{
		return composure;
	}
	public int getTackling()
	{
		return tackling;
	}


	public int getPassing()
	{
		return passing;
	}


	int getPace()
	{
		return pace;
	}


	public int getShooting()
	{
		return shooting;
	}


	int getVision()
	{
		return vision;
	}


	public int getStamina()
	{
		return stamina;
	}


	public int getGoalkeeping()
	{
		return goalkeeping;
	}

	/**
	 * Arguments arrive as pace, stamina, passing, shooting and so on, an order different from the
	 * field declarations, so callers must follow this signature and not the field list.
	 */
	PlayerAttributes2(int pace, int stamina, int passing, int shooting, int dribbling, int tackling, int goalkeeping, int heading, int vision, int strength, int composure)
	{
		this.shooting = shooting;
		this.passing = passing;
		this.dribbling = dribbling;
		this.pace = pace;
		this.stamina = stamina;
		this.tackling = tackling;
		this.goalkeeping = goalkeeping;
		this.heading = heading;
		this.vision = vision;
		this.strength = strength;
		this.composure = composure;
	}

	public int getHeading() {
		return heading;
	}


	public void setStrength(int strength) {
		this.strength = strength;
	}

	public int getStrength() {
		return strength;
	}

	// The league match screen (MatchDiv) counts appearances under these names.
	int getAppearances() { return getDribbling(); }
	/**
	 * Appearances share the dribbling field, so each overwrites the other; for example,
	 * setAppearances(12) makes getDribbling() return 12.
	 */
	void setAppearances(int appearances) { setDribbling(appearances); }
}
