/*
 * Merges a repeated field read at a raw offset by appending the source's list to the target's,
 * after making sure the target holds a list that can take the elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMergeSchema extends ListSchema {
   public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.EMPTY_LIST).getClass();

   @Override
   public final void mergeList(long offset, Object target, Object source) {
      List sourceList = (List)UnsafeUtil.getObject(offset, source);
      int sourceSize = sourceList.size();
      List targetList = (List)UnsafeUtil.getObject(offset, target);
      // An empty target is replaced by a new list sized for the source, its kind chosen from the
      // old list's marker interfaces.
      if (targetList.isEmpty()) {
         if (targetList instanceof LazyStringListLike) {
            targetList = new com.google.protobuf.f(sourceSize);
         } else if (targetList instanceof PrimitiveListMarker && targetList instanceof ProtoListLike) {
            targetList = ((ProtoListLike)targetList).mutableCopyWithCapacity(sourceSize);
         } else {
            targetList = new ArrayList<>(sourceSize);
         }

         UnsafeUtil.putObject(offset, target, targetList);
      } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(targetList.getClass())) {
         ArrayList copy = new ArrayList<>(targetList.size() + sourceSize);
         copy.addAll(targetList);
         UnsafeUtil.putObject(offset, target, copy);
         targetList = copy;
      } else if (!(targetList instanceof UnmodifiableStringList)) {
         if (targetList instanceof PrimitiveListMarker && targetList instanceof ProtoListLike) {
            ProtoListLike protoList = (ProtoListLike)targetList;
            // A primitive proto list is copied only when it is no longer mutable; a mutable one is
            // appended to in place.
            if (!((AbstractProtoList)protoList).isMutable) {
               targetList = protoList.mutableCopyWithCapacity(targetList.size() + sourceSize);
               UnsafeUtil.putObject(offset, target, targetList);
            }
         }
      } else {
         UnmodifiableStringList stringList = (UnmodifiableStringList)targetList;
         com.google.protobuf.f copy = new com.google.protobuf.f(stringList.size() + sourceSize);
         copy.addAll(stringList);
         UnsafeUtil.putObject(offset, target, copy);
         targetList = copy;
      }

      int targetSize = targetList.size();
      int mergedSourceSize = sourceList.size();
      // If the target was empty, targetSize 0 makes the final write store the source list object
      // itself instead of the new empty list. Otherwise the source elements are appended, and an
      // empty source leaves the target as it was.
      if (targetSize > 0 && mergedSourceSize > 0) {
         targetList.addAll(sourceList);
      }

      UnsafeUtil.putObject(offset, target, targetSize > 0 ? targetList : sourceList);
   }
}
