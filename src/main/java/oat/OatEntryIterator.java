/*
 * Walks the entry table of an oat file, returning one OatEntry per next call. The constructor
 * picks the first entry's position by header version. Each next call reads a length-prefixed ASCII
 * name and a class offset, then skips fields whose presence depends on the version. index counts
 * every entry read, including skipped ones, and hasNext compares it with a count stored in the
 * header.
 */
package oat;

import java.nio.charset.Charset;
import java.util.Iterator;

import buffers.HookInfo;
import cache.OatCache;
import errors.Errors;

public final class OatEntryIterator implements Iterator
{

	public final OatFile file;
	public int index;
	/**
	 * Absolute byte offset of the next unread entry in the file data.
	 */
	public int position;

	public OatEntryIterator(OatFile file)
	{
		this.file = file;
		this.index = 0;

		OatHeader header = file.header;
		HookInfo buffer = header.buffer;
		int version = header.version();
		int base = header.offset;
		int start;

		// locate the first entry, relative to the header offset
		if (version >= 127)
		{
			start = buffer.readInt(base + 24);
		}
		else
		{
			int headerSize = header.headerSize;
			if (header.version() < 56)
			{
				Errors.fail("Unsupported oat version");
				throw null;
			}
			if (header.version() < 56)
			{
				Errors.fail("Unsupported oat version");
				throw null;
			}
			// Older headers keep the start in their last 4 bytes, relative to the header end; e.g.
			// headerSize 80 and stored 12 give 92, and base is added below.
			start = buffer.readInt(headerSize - 4 + base) + headerSize;
		}

		this.position = start + base;
	}

	@Override
	public final boolean hasNext()
	{
		OatHeader header = file.header;
		return index < header.buffer.readInt(header.offset + 20);
	}

	@Override
	public final OatEntry next()
	{
		final OatCache cache;
		final byte[] fileData;
		final OatHeader header;

		cache = file.cache;
		fileData = (byte[]) file.data;
		header = file.header;

		while (hasNext())
		{
			int nameLength = file.readInt(position);
			// E.g. position 200 and nameLength 5: the name is bytes 204 to 208, the class offset
			// is read at 213, and position ends at 217.
			int nameStart = position += 4;
			String name = new String(fileData, nameStart, nameLength, Charset.forName("US-ASCII"));
			// skip the name and the value that follows it
			int classOffset = file.readInt(position = position + nameLength + 4);
			position += 4;
			byte[] data;

			// With cache data present, classOffset stays relative to that data; otherwise it is
			// made absolute within the file data.
			if (header.version() >= 87 && cache != null && cache.getData() != null)
			{
				data = cache.getData();
			}
			else
			{
				classOffset += header.offset;
				data = fileData;
			}

			// skip the fields present in this version
			if (header.version() >= 75)
			{
				position += 4;
			}
			if (header.version() >= 73)
			{
				position += 4;
			}
			if (header.version() >= 131)
			{
				position += 4;
			}
			if (header.version() >= 127)
			{
				position += 4;
			}
			if (header.version() >= 135)
			{
				position += 8;
			}
			if (header.version() < 75)
			{
				// Before version 75, a table follows with 4 bytes per element; its count is read
				// at classOffset + 96.
				position = file.readInt(classOffset + 96) * 4 + position;
			}

			++index;

			// From version 138, entries with classOffset 0 are skipped; index is already advanced,
			// so the loop still ends.
			if (header.version() < 138 || classOffset != 0)
			{
				return new OatEntry(file, name, data, classOffset);
			}
		}

		return null;
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}

}
