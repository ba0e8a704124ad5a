/*
 * Formats diagnostic text for a list of work specs. For each spec it finds the system id for its
 * generational id, queries the stored work names and fetches its tags. It then appends id, worker
 * class, system id, state name, names and tags as tab-separated fields after a newline.
 */
package unnamed;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;

public abstract class WorkDiagnostics {
   public static final int ZERO;

   public static final void dumpWorkState(MultiTypeHolder3 workNames, AttributeResolver workTags, MultiStateHolder systemIds, ArrayList specs) {
      for (WorkSpec spec : (ArrayList<WorkSpec>)specs) {
         WorkGenerationalId generationalId = ResultKt.generationalId(spec);
         String id = spec.id;
         SystemIdInfo info = systemIds.findSystemIdInfo(generationalId);
         // A spec with no system id record keeps a null system id, which still goes into the line.
         Integer systemId = info != null ? Integer.valueOf(info.systemId) : null;

         workNames.getClass();
         RoomQuery query = RoomQuery.acquire(1, "SELECT name FROM workname WHERE work_spec_id=?");
         query.bindString(1, id);
         RoomDb database = (WorkDatabase_Impl)workNames.database;
         database.assertNotSuspendingTransaction();
         // The cursor is closed and the query released in the finally block even when reading a
         // row throws.
         Cursor cursor = database.query(query);

         ArrayList names;
         try {
            names = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               names.add(cursor.getString(0));
            }
         } finally {
            cursor.close();
            query.release();
         }

         String joinedNames = CollectionUtils.joinToString(names, ",", null, null, null, 62);
         String joinedTags = CollectionUtils.joinToString(workTags.getTagsForWork(id), ",", null, null, null, 62);
         StringBuilder builder = StringBuilders.of("\n", id, "\t ");
         CodeUtils.appendIntsAndStrings(builder, spec.workerClassName, "\t ", systemId, "\t ");
         builder.append(HashUtils.stateName(spec.state)).append("\t ").append(joinedNames).append("\t ").append(joinedTags).append('\t');
      }
   }

   static {
      ZERO = 0;
      Logger3.tagWithPrefix("DiagnosticsWrkr");
   }
}
