// Stand-in for Brigadier's integer argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int min, int max) {
	public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

	public static int getInteger(CommandContext<?> context, String name) { return (Integer) context.arguments().get(name); }

	public Integer parse(String word) throws CommandSyntaxException {
		// At most nine digits pass, so larger in-range values fail here.
		if (!word.matches("-?\\d{1,9}")) throw new CommandSyntaxException("Expected an integer: " + word);
		int value = Integer.parseInt(word);
		if (value < min || value > max) throw new CommandSyntaxException("Must be from " + min + " to " + max + ": " + value);
		return value;
	}
}
