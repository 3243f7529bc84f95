/*
 * Reads and writes values in an Android Parcel and frames each field with a length-and-key header,
 * so a reader can skip to a field by its key. On write, startField reserves an 8-byte header, and
 * the next startField or closeField back-patches its length. On read, skipToField walks the
 * headers from readPosition until it meets the key or passes it. Nested instances share the parcel
 * and the method and class maps but keep their own bounds and field state.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/** State based on parcels. */
public class ParcelReaderWriter extends LocationState
{
    public final Parcel parcel;
    public final String indent;
    public final int startPosition;
    public final int endPosition;
    /**
     * Start of the next unread field header; skipToField advances it by each header's stored
     * length.
     */
    public int readPosition;
    public int currentFieldKey;
    /**
     * Maps a field key to the parcel position of that field's header, so closeField knows where to
     * patch the length.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * -1 means no field has been started, and closeField then writes nothing.
     */
    public int openFieldKey = -1;

    public ParcelReaderWriter(Parcel parcel)
    {
        // Covers the parcel from its current position to its data size, with empty method and
        // class maps.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new ArrayMap<String, Method>(), new ArrayMap<String, Method>(),
                new ArrayMap<String, Class>());
    }

    public ParcelReaderWriter(Parcel parcel, int startPosition, int endPosition, String indent,
            ArrayMap<String, Method> writeMethods, ArrayMap<String, Method> readMethods,
            ArrayMap<String, Class> classes)
    {
        super(writeMethods, readMethods, classes);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.readPosition = startPosition;
        this.currentFieldKey = -1;
        this.indent = indent;
    }

    @Override
    public void closeField()
    {
        // The stored length includes the header: a field started at 100 holding one int ends at
        // 112, so 12 is written. The position is then restored so writing continues after the
        // field.
        if (openFieldKey >= 0)
        {
            int fieldOffset = offsets.get(openFieldKey);
            int endPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(fieldOffset);
            this.parcel.writeInt(endPosition - fieldOffset);
            this.parcel.setDataPosition(endPosition);
        }
    }

    @Override
    public LocationState createNested()
    {
        // The nested range starts at the current data position. It ends where the field last
        // skipped to ends, or at this range's end if no field has been read yet.
        return new ParcelReaderWriter(this.parcel,
                this.parcel.dataPosition(),
                this.readPosition == this.startPosition ? this.endPosition : this.readPosition,
                this.indent + "  ",
                writeMethods,
                readMethods,
                classes);
    }

    @Override
    public boolean readBoolean()
    {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readBytes()
    {
        int byteCount = this.parcel.readInt();
        // -1 is how writeBytes marks null.
        if (byteCount < 0)
        {
            return null;
        }
        byte[] bytes = new byte[byteCount];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence()
    {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public boolean skipToField(int fieldKey)
    {
        while (this.readPosition < this.endPosition)
        {
            // Keys compare as strings, so 12 sorts before 3: looking for 3 while at 12 keeps
            // scanning. The initial key -1 sorts before any non-negative key because '-' precedes
            // the digits, so the first header is always read.
            if (this.currentFieldKey == fieldKey)
            {
                return true;
            }
            else if (String.valueOf(this.currentFieldKey).compareTo(String.valueOf(fieldKey)) > 0)
            {
                // field keys are ordered by their string form: once past fieldKey, it is not present
                return false;
            }
            else
            {
                // After the length and key are read the parcel sits at the field's data, ready for
                // read calls, while readPosition jumps to the next header.
                this.parcel.setDataPosition(this.readPosition);
                int lengthInt = this.parcel.readInt();
                this.currentFieldKey = this.parcel.readInt();
                this.readPosition += lengthInt;
            }
        }
        // Reached when the range is used up; true only if the last header read carries the key.
        return (this.currentFieldKey == fieldKey);
    }

    @Override
    public int readInt()
    {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable()
    {
        // Resolves classes through this class's loader.
        return this.parcel.readParcelable(ParcelReaderWriter.class.getClassLoader());
    }

    @Override
    public String readString()
    {
        return this.parcel.readString();
    }

    @Override
    public void startField(int fieldKey)
    {
        // Closing first lets fields be written back to back without a separate closeField call
        // between them.
        closeField();
        this.openFieldKey = fieldKey;
        this.offsets.put(fieldKey, this.parcel.dataPosition());
        // Placeholder length, overwritten by closeField once the field's size is known.
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldKey);
    }

    @Override
    public void writeBoolean(boolean b)
    {
        // Stored as an int; readBoolean treats any nonzero value as true.
        this.parcel.writeInt(b ? 1 : 0);
    }

    @Override
    public void writeBytes(byte[] bytes)
    {
        if (bytes != null)
        {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
        }
        else
        {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence sequence)
    {
        TextUtils.writeToParcel(sequence, this.parcel, 0);
    }

    @Override
    public void writeInt(int i)
    {
        this.parcel.writeInt(i);
    }

    @Override
    public void writeParcelable(Parcelable parcelable)
    {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String string)
    {
        this.parcel.writeString(string);
    }
}
