// Stand-in for Brigadier's argument builder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.IntegerArgumentType;

public class RequiredArgumentBuilder<S, T> extends LiteralArgumentBuilder<S> {
	RequiredArgumentBuilder(String name) { super(name); }

	/**
	 * Takes integer types only, unlike Brigadier.
	 */
	public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, IntegerArgumentType type) {
		RequiredArgumentBuilder<S, T> node = new RequiredArgumentBuilder<>(name);
		node.type = type;
		return node;
	}
}
