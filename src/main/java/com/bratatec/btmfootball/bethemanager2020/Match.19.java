package com.bratatec.btmfootball.bethemanager2020;

import android.content.Context;

// Handles the computer's formation changes during a match.
public class Match
{
	private int formation_standart_home;
	private int formation_offensive_home;
	private int formation_defensive_home;
	private int formation_standart_away;
	private int formation_offensive_away;
	private int formation_defensive_away;

	private boolean isCPUChangingFormation;
	private boolean isCPUchangedAttackingFormation;
	private int formation_now_home;
	private int formation_now_away;
	/**
	 * These latch once a change is made in a window. While a flag is true, that window is skipped
	 * on later calls.
	 */
	private boolean isCPUchangingFormation_60;
	private boolean isCPUchangingFormation_80;
	private int pos_WhereIsTheBall;


	/**
	 * Each call makes at most one formation change for the computer's side. Changes happen only in
	 * minutes 61–79 and 80–87, and each window allows one change.
	 */
	public void isCPUchangingFormation(boolean isComputerHome, int matchdifference, int currentMin, Context context)
	{
		// One draw is shared by every threshold below, so a call tests a single chance: 0.06 in
		// the first window, 0.10 in the second, 0.20 for a difference of 2.
		double rand = Math.random();
		// Reset on every call so that callers see only the change made by this call.
		isCPUChangingFormation = false;
		isCPUchangedAttackingFormation=false;
		// leaving this block early still applies a formation change below
		decision:
		{
		if(isComputerHome)
		{
			if(currentMin > 60 && currentMin <= 79 && isCPUchangingFormation_60 == false)
			{
				// This is checked before the "< 0" branches, so a difference of -3 or less never
				// takes a one-step attacking move while not already defensive.
				if(matchdifference <= -3 && formation_now_home != formation_defensive_home)
				{
					if(rand < 0.06) {
						formation_now_home = formation_defensive_home;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
					// Leaves even when the draw fails, so a failed draw cannot fall through to a
					// later branch in the same call.
					break decision;
				}
				// Any non-standard formation (defensive or offensive) goes back to standard when
				// level.
				if(matchdifference == 0 && formation_now_home != formation_standart_home)
				{
					if(rand < 0.06) {
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
						formation_now_home = formation_standart_home;
					}
					break decision;
				}
				// A difference of -1 or -2 steps one level toward attack: defensive to standard,
				// standard to offensive. A difference of 1 or 2 changes nothing in this window.
				if(matchdifference < 0 && formation_now_home == formation_defensive_home)
				{
					if(rand < 0.06) {
						formation_now_home = formation_standart_home;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference < 0 && formation_now_home == formation_standart_home)
				{
					if(rand < 0.06) {
						formation_now_home = formation_offensive_home;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
				}
				else if((matchdifference >= 3 ))
				{
					// Entered even when already defensive; the inner check then leaves the
					// formation and flags untouched.
					if(rand < 0.06 && formation_now_home != formation_defensive_home) {
						formation_now_home = formation_defensive_home;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
				}
			}
			else if(currentMin > 79 && currentMin <= 87 && isCPUchangingFormation_80 == false)
			{
				if(matchdifference <= -3 && formation_now_home != formation_defensive_home)
				{
					if(rand < 0.10) {
						formation_now_home = formation_defensive_home;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
					break decision;
				}
				// Unlike the first window, a level score here steps one level toward attack
				// instead of returning to standard.
				if(matchdifference == 0 && formation_now_home == formation_defensive_home)
				{
					if(rand < 0.10) {
						formation_now_home = formation_standart_home;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference == 0 && formation_now_home == formation_standart_home)
				{
					if(rand < 0.10) {
						formation_now_home = formation_offensive_home;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference < 0 && formation_now_home == formation_defensive_home)
				{
					if(rand < 0.10) {
						formation_now_home = formation_standart_home;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference < 0 && formation_now_home == formation_standart_home)
				{
					if(rand < 0.10) {
						formation_now_home = formation_offensive_home;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if((matchdifference >= 3 ))
				{
					if(rand < 0.10&& formation_now_home != formation_defensive_home) {
						formation_now_home = formation_defensive_home;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if((matchdifference == 2 ))
				{
					if(rand < 0.20 && formation_now_home != formation_standart_home) {
						formation_now_home = formation_standart_home;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}

			}
		}
		else //computer is away
		{
			if(currentMin > 60 && currentMin <= 79 && isCPUchangingFormation_60 == false)
			{
				if(matchdifference <= -3 && formation_now_away != formation_defensive_away)
				{
					if(rand < 0.06) {
						formation_now_away = formation_defensive_away;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
					break decision;
				}
				if(matchdifference == 0 && formation_now_away != formation_standart_away)
				{
					if(rand < 0.06) {
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
						formation_now_away = formation_standart_away;
					}
					break decision;
				}
				if(matchdifference < 0 && formation_now_away == formation_defensive_away)
				{
					if(rand < 0.06) {
						formation_now_away = formation_standart_away;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference < 0 && formation_now_away == formation_standart_away)
				{
					if(rand < 0.06) {
						formation_now_away = formation_offensive_away;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
				}
				else if((matchdifference >= 3 ))
				{
					if(rand < 0.06 && formation_now_away != formation_defensive_away) {
						formation_now_away = formation_defensive_away;
						isCPUchangingFormation_60 = true;
						isCPUChangingFormation = true;
					}
				}
			}
			else if(currentMin > 79 && currentMin <= 87 && isCPUchangingFormation_80 == false)
			{
				if(matchdifference <= -3 && formation_now_away != formation_defensive_away)
				{
					if(rand < 0.10) {
						formation_now_away = formation_defensive_away;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
					break decision;
				}
				if(matchdifference == 0 && formation_now_away == formation_defensive_away)
				{
					if(rand < 0.10) {
						formation_now_away = formation_standart_away;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference == 0 )
				{
					if(rand < 0.06) {
						isCPUchangingFormation_80 = true;
					}
				}
				else if(matchdifference < 0 && formation_now_away == formation_defensive_away)
				{
					if(rand < 0.10) {
						formation_now_away = formation_standart_away;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if(matchdifference < 0 && formation_now_away == formation_standart_away)
				{
					if(rand < 0.10) {
						formation_now_away = formation_offensive_away;
						isCPUchangedAttackingFormation = true;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if((matchdifference >= 3 ))
				{
					if(rand < 0.10 && formation_now_away != formation_defensive_away) {
						formation_now_away = formation_defensive_away;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}
				else if((matchdifference == 2 ))
				{
					if(rand < 0.20 && formation_now_away != formation_standart_away) {
						formation_now_away = formation_standart_away;
						isCPUchangingFormation_80 = true;
						isCPUChangingFormation = true;
					}
				}

			}
		}
		}
		// Positions and formation strength are recomputed only when a formation actually changed
		// this call.
		if(isCPUChangingFormation)
		{

			setPositionsActive();
			refreshFormationStrenghAfterChangingFormation(isComputerHome, context);
			return;
		}
	}

	/**
	 * Maps a ball position p in 2..25 to 26 - p for the away side. For example, 25 gives 1, 13
	 * gives 13, and 2 gives 24.
	 */
	private int whereIsTheBall_away() {
		//ball position mirrored for the AWAY team
		if(pos_WhereIsTheBall==25)
		{
			return 1;
		}
		if(pos_WhereIsTheBall==24)
		{
			return 2;
		}
		if(pos_WhereIsTheBall==23)
		{
			return 3;
		}
		if(pos_WhereIsTheBall==22)
		{
			return 4;
		}
		if(pos_WhereIsTheBall==21)
		{
			return 5;
		}
		if(pos_WhereIsTheBall==20)
		{
			return 6;
		}
		if(pos_WhereIsTheBall==19)
		{
			return 7;
		}
		if(pos_WhereIsTheBall==18)
		{
			return 8;
		}
		if(pos_WhereIsTheBall==17)
		{
			return 9;
		}
		if(pos_WhereIsTheBall==16)
		{
			return 10;
		}
		if(pos_WhereIsTheBall==15)
		{
			return 11;
		}
		if(pos_WhereIsTheBall==14)
		{
			return 12;
		}
		if(pos_WhereIsTheBall==13)
		{
			return 13;
		}
		if(pos_WhereIsTheBall==12)
		{
			return 14;
		}
		if(pos_WhereIsTheBall==11)
		{
			return 15;
		}
		if(pos_WhereIsTheBall==10)
		{
			return 16;
		}
		if(pos_WhereIsTheBall==9)
		{
			return 17;
		}
		if(pos_WhereIsTheBall==8)
		{
			return 18;
		}
		if(pos_WhereIsTheBall==7)
		{
			return 19;
		}
		if(pos_WhereIsTheBall==6)
		{
			return 20;
		}
		if(pos_WhereIsTheBall==5)
		{
			return 21;
		}
		if(pos_WhereIsTheBall==4)
		{
			return 22;
		}
		if(pos_WhereIsTheBall==3)
		{
			return 23;
		}
		if(pos_WhereIsTheBall==2)
		{
			return 24;
		}
		// Reached for 1 and for any value outside 2..25, which all map to 25.
		return 25;
	}



}
