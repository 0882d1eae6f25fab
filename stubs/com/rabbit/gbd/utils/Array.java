/* Stand-in for the engine's growable object list, with its public size field. */
package com.rabbit.gbd.utils;

public class Array
{
	public Object[] items;
	public int size;

	public Array()
	{
		this(16);
	}

	public Array(int capacity)
	{
		items = new Object[capacity];
	}

	public void add(Object value)
	{
		if (size == items.length)
		{
			items = java.util.Arrays.copyOf(items, Math.max(8, size * 2));
		}
		items[size++] = value;
	}

	public Object get(int index)
	{
		if (index >= size)
		{
			throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return items[index];
	}

	public Object removeIndex(int index)
	{
		Object value = get(index);
		System.arraycopy(items, index + 1, items, index, size - index - 1);
		items[--size] = null;
		return value;
	}

	public void clear()
	{
		java.util.Arrays.fill(items, 0, size, null);
		size = 0;
	}
}
