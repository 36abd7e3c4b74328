/*
 * Finds a text button inside a scene2d window by its label and returns its centre in window
 * coordinates, so tests can press dialog buttons by their word.
 */
package com.draralix.fastfinger;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/** Finds where a window's button shows on the 800x480 screen, as a player would. */
class Widgets {

	/** The centre of the button with this word, in screen coordinates (y down). */
	static Vector2 center (Group window, String word) {
		Actor button = find(window, word);
		Vector2 center = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
		// Stage y grows upward, so y is flipped against the 480 height: a centre at stage y 100
		// becomes screen y 380. This holds only while stage units equal window pixels.
		return center.set(center.x, 480 - center.y);
	}

	/**
	 * Searches depth-first through nested groups and returns the first match, or null. center then
	 * throws on that null.
	 */
	private static Actor find (Group group, String word) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof TextButton && ((TextButton)actor).getText().toString().equals(word)) {
				return actor;
			}
			if (actor instanceof Group) {
				Actor found = find((Group)actor, word);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
