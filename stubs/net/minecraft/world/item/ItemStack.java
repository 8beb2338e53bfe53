// Stand-in for the game's item stack.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponents.Type;

public class ItemStack {
	/**
	 * Starts without the game's default components.
	 */
	public final Map<Type<?>, Object> components = new HashMap<>();

	public boolean has(Type<?> type) { return components.containsKey(type); }

	public <T> T get(Type<T> type) { return (T) components.get(type); }
}
