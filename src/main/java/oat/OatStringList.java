/*
 * Read-only list of 2-byte string ids starting at base, each resolved through the owner's dex file
 * string map. kind selects how owner is cast: 0 as OatClassDef, 1 as OatClassRef, any other value
 * as OatTypeRef. The three paths differ only in that cast, and size returns count for each kind.
 */
package oat;

import buffers.HookInfo;
import items.Item;
import refs.OatClassRef;
import refs.OatTypeRef;

public final class OatStringList extends OatList
{
	/**
	 * Must match owner's runtime type, or getItem throws ClassCastException.
	 */
	public final int kind;
	public final Item owner;
	public final int base;
	public final int count;

	public OatStringList(Item owner, int base, int count, int kind)
	{
		this.kind = kind;
		this.owner = owner;
		this.base = base;
		this.count = count;
	}

	@Override
	public final int size()
	{
		switch (this.kind)
		{
			case 0:
				return this.count;
			case 1:
				return this.count;
			default:
				return this.count;
		}
	}

	@Override
	public final Object getItem(int index)
	{
		switch (this.kind)
		{
			case 0:
			{
				OatClassDef def = (OatClassDef) this.owner;

				OatDexFile f = def.dexFile;
				StringMap strings = f.strings;
				HookInfo hookInfo = f.buffer;

				// Element i sits at base + 2i; e.g. base 104 and index 2 read at 108.
				int offset = this.base + index * 2;

				int stringId = hookInfo.readShort(offset);
				return strings.get(stringId);
			}
			case 1:
			{
				OatClassRef def = (OatClassRef) this.owner;

				OatDexFile f = def.dexFile;
				StringMap strings = f.strings;
				HookInfo hookInfo = f.buffer;

				int offset = this.base + index * 2;

				int stringId = hookInfo.readShort(offset);
				return strings.get(stringId);
			}
			default:
			{
				OatTypeRef def = (OatTypeRef) this.owner;

				OatDexFile f = def.dexFile;
				StringMap strings = f.strings;
				HookInfo hookInfo = f.buffer;

				int offset = this.base + index * 2;

				int stringId = hookInfo.readShort(offset);
				return strings.get(stringId);
			}
		}
	}
}
