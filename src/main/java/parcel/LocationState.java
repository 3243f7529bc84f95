/*
 * Declares the keyed read and write operations a concrete state must provide, paired for booleans,
 * byte arrays, character sequences, ints, parcelables and strings, plus starting, closing and
 * skipping fields. The constructor only stores the three maps; subclasses decide how they are
 * filled and used.
 */
package parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Reads and writes values in keyed fields. The method and class caches are shared with every
 * nested state made by createNested.
 */
public abstract class LocationState
{
    /**
     * These are stored as passed, not copied, so every holder of the same map sees its entries.
     */
    public final ArrayMap<String, Method> writeMethods;
    public final ArrayMap<String, Method> readMethods;
    public final ArrayMap<String, Class> classes;

    public LocationState(ArrayMap<String, Method> writeMethods, ArrayMap<String, Method> readMethods,
            ArrayMap<String, Class> classes)
    {
        this.writeMethods = writeMethods;
        this.readMethods = readMethods;
        this.classes = classes;
    }

    public abstract void closeField();

    public abstract LocationState createNested();

    public abstract boolean readBoolean();

    public abstract byte[] readBytes();

    public abstract CharSequence readCharSequence();

    public abstract boolean skipToField(int fieldKey);

    public abstract int readInt();

    /**
     * T is inferred from the caller's target type, and nothing here checks it.
     */
    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void startField(int fieldKey);

    public abstract void writeBoolean(boolean b);

    public abstract void writeBytes(byte[] bytes);

    public abstract void writeCharSequence(CharSequence sequence);

    public abstract void writeInt(int i);

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract void writeString(String string);
}
