package com.dalmevia.google.topModelSportsEdition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The energy and token rules that the job board, the cafe, the lucky draw and buying tokens rest
 * on: changeEnergy refuses to go below zero and caps at FinalEnergy; changeTokens refuses to go
 * below zero and has no upper limit.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldEnergyRulesTest {
	@Test
	public void energyIsRefusedBelowZeroAndCappedAtFinalEnergy() {
		Globals.FinalEnergy = 50;
		Globals.Energy = 3;
		assertFalse(Globals.changeEnergy(-4));
		assertEquals(3, Globals.Energy);
		assertTrue(Globals.changeEnergy(-3));
		assertEquals(0, Globals.Energy);
		assertTrue(Globals.changeEnergy(60));
		assertEquals(50, Globals.Energy);
		// Energy above the cap (as after a raised daily refill) is pulled down by any change.
		Globals.Energy = 70;
		assertTrue(Globals.changeEnergy(-5));
		assertEquals(50, Globals.Energy);
	}

	@Test
	public void tokensAreRefusedBelowZeroWithNoUpperLimit() {
		Globals.Tokens = 0;
		assertFalse(Globals.changeTokens(-1));
		assertEquals(0, Globals.Tokens);
		assertTrue(Globals.changeTokens(1000));
		assertEquals(1000, Globals.Tokens);
		assertTrue(Globals.changeTokens(-1000));
		assertEquals(0, Globals.Tokens);
	}
}
