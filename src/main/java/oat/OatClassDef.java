/*
 * Reads a class definition record from an oat dex file and lazily resolves its name, superclass
 * and interface list from the dex index tables. The constructor consumes three varints from the
 * reader and marks the resulting data offset in both markers. Later lookups follow one chain:
 * classDefs.offsetOf(dataFileOffset) gives the class def offset, and a short at +2 there indexes
 * typeIds to give the class data offset. Each step's result is cached in a mutable field, so
 * repeated calls skip work already done.
 */
package oat;

import java.util.List;

import buffers.HookInfo;
import collections.EmptyList;
import collections.ListProvider;
import collections.Lists;
import markers.OatMarker;
import model.OatItem;

public final class OatClassDef extends OatItem
{
    /**
     * Zero means unresolved; the first call of getName, getSuperclassName or getInterfaces fills
     * it.
     */
    public int classDefFileOffset;
    /**
     * Zero means unresolved; set from typeIds.offsetOf of the short at classDefFileOffset + 2.
     */
    public int classDataFileOffset;
    /**
     * -1 means not yet read; once read, any value not above zero means no interfaces.
     */
    public int interfacesFileOffset = -1;
    public final OatDexFile dexFile;
    public final OatSource source;
    public final int dataFileOffset;
    public final int auxValue;

    public OatClassDef(OatDexFile dexFile, HookInfo hookInfo, OatSource source, int offset, OatMarker marks1, OatMarker marks2)
    {
        this.dexFile = dexFile;
        this.source = source;

        // Each read advances the reader, so these three varints must be read in this order.
        this.dataFileOffset = hookInfo.readVarInt(true) + offset;
        this.auxValue = hookInfo.readVarInt(false);
        // the next value is read only to advance the reader
        hookInfo.readVarInt(false);

        marks1.mark(this.dataFileOffset);
        marks2.mark(this.dataFileOffset);
    }

    @Override
    public final String getName()
    {
        HookInfo indexBuffer = this.dexFile.indexes;
        StringMap strings = this.dexFile.strings;

        // With both offsets cached, a later call only reads the string index at
        // classDataFileOffset + 4.
        if (this.classDataFileOffset == 0) {
            if (this.classDefFileOffset == 0) {
                this.classDefFileOffset = this.dexFile.classDefs.offsetOf(this.dataFileOffset);
            }

            int classIndex = indexBuffer.readShort(this.classDefFileOffset + 2);
            this.classDataFileOffset = this.dexFile.typeIds.offsetOf(classIndex);
        }

        int stringIndex = indexBuffer.readInt(this.classDataFileOffset + 4);
        return (String) strings.get(stringIndex);
    }

    @Override
    public final String getSuperclassName()
    {
        HookInfo indexBuffer = this.dexFile.indexes;
        StringMap strings = this.dexFile.stringsByOffset;

        if (this.classDefFileOffset == 0) {
            this.classDefFileOffset = this.dexFile.classDefs.offsetOf(this.dataFileOffset);
        }

        // Unlike getName, the superclass index is a full int at +4 and is looked up in
        // stringsByOffset.
        int classIndex = indexBuffer.readInt(this.classDefFileOffset + 4);
        return (String) strings.get(classIndex);
    }

    @Override
    public final List getInterfaces()
    {
        HookInfo buffer = this.dexFile.buffer;

        if (this.interfacesFileOffset == -1) {
            HookInfo indexBuffer = this.dexFile.indexes;

            if (this.classDataFileOffset == 0) {
                if (this.classDefFileOffset == 0) {
                    this.classDefFileOffset = this.dexFile.classDefs.offsetOf(this.dataFileOffset);
                }

                int classIndex = indexBuffer.readShort(this.classDefFileOffset + 2);
                this.classDataFileOffset = this.dexFile.typeIds.offsetOf(classIndex);
            }

            this.interfacesFileOffset = indexBuffer.readInt(this.classDataFileOffset + 8);
        }

        // An int count sits at interfacesFileOffset, followed by 2-byte string ids; e.g. offset
        // 100 with count 3 puts ids at 104, 106 and 108.
        if (this.interfacesFileOffset > 0) {
            final int count = buffer.readInt(this.interfacesFileOffset);
            return new OatStringList(this, this.interfacesFileOffset + 4, count, 0);
        }

        ListProvider provider = Lists.PROVIDER;
        // A zero or negative offset yields the shared empty list.
        return EmptyList.INSTANCE;
    }

    @Override
    public final String getSourceFile()
    {
        return this.source.getName();
    }

}
