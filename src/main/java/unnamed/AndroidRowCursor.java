/*
 * Adapts an Android Cursor to RowCursor by stepping through rows and reading string or long
 * columns so that SQL NULL comes back as Java null.
 */
package unnamed;

import android.database.Cursor;

/**
 * Reads rows and nullable column values from an Android {@link Cursor}.
 */
public final class AndroidRowCursor implements RowCursor {
  public final Cursor cursor;

  public AndroidRowCursor(Cursor cursor) {
    this.cursor = cursor;
  }

  @Override
  public ValueHolder4 moveToNextRow() {
    Boolean hasNext = cursor.moveToNext();
    return new ValueHolder4(hasNext);
  }

  @Override
  public String getNullableString(int index) {
    if (cursor.isNull(index)) {
      return null;
    } else {
      return cursor.getString(index);
    }
  }

  @Override
  public Long getNullableLong(int index) {
    // getLong returns a primitive, so checking isNull first is the only way a NULL column can
    // yield null here.
    if (cursor.isNull(index)) {
      return null;
    } else {
      return cursor.getLong(index);
    }
  }
}
