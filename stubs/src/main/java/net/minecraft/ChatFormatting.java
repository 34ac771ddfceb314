/* Stand-in for Minecraft's ChatFormatting: text colours and styles. */
package net.minecraft;

public enum ChatFormatting { BLACK, GRAY, DARK_GRAY, BLUE, GREEN, RED, GOLD, YELLOW, WHITE, ITALIC, BOLD }
