/* Stand-in for Minecraft's Prediction: which side predicts a dropped item. */
package net.minecraft.util;

public enum Prediction { CLIENT_AND_SERVER, SERVER_ONLY }
