// Stand-in for Brigadier's literal builder, which is also the tree node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import java.util.*;

public class LiteralArgumentBuilder<S> {
	public final String name;
	public final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
	public Command<S> command;
	public IntegerArgumentType type; // null for a literal

	LiteralArgumentBuilder(String name) { this.name = name; }

	public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

	/**
	 * Same-named children stay separate; Brigadier merges them.
	 */
	public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) { children.add(child); return this; }

	public LiteralArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }
}
