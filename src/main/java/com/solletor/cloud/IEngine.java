/*
 * Implemented by the activity that hosts the engine; Engine.app_exit asks it to close the game.
 */
package com.solletor.cloud;

public interface IEngine
{
	public boolean Exit();
}
