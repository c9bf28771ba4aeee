// Stand-in for one wrapped line of Minecraft text.
package net.minecraft;

public record class_5481(String text) {
}
