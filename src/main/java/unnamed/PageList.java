/*
 * Splits the items of a LazyLayoutBuilder's intervals into fixed-size pages. pageIndexOf and
 * getPage both use pageSize, which starts at 0 and must be set before they are called, and getPage
 * reuses its cached list of weight-1 entries whenever the new page has the same length.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.List;

public final class PageList {
   public final LazyLayoutBuilder source;
   public final ArrayList pages;
   public int currentPage;
   public int startIndex;
   public int loadedCount;
   public int lastLoadedPage;
   public final ArrayList pending;
   public int pageSize;
   public List items;

   public PageList(LazyLayoutBuilder source) {
      this.source = source;
      ArrayList initialPages = new ArrayList<>();
      initialPages.add(new Page(0, 0));
      this.pages = initialPages;
      this.lastLoadedPage = -1;
      this.pending = new ArrayList<>();
      this.items = EmptyList.INSTANCE;
   }

   /**
    * Finds the interval holding index, converts to a position inside it, and asks that interval's
    * span function for a WeightEntry whose weight is cast to int.
    */
   public final int getItemSize(int index) {
      RangeSpan span = this.source.intervals.find(index);
      int localIndex = index - span.startIndex;
      ItemSizeFn sizeFn = ((ProviderBinding) span.source).spanFn;
      Integer boxedIndex = localIndex;
      return (int) ((WeightEntry) sizeFn.invoke(SpanScope.INSTANCE, boxedIndex)).weight;
   }

   public final int totalCount() {
      return this.source.intervals.count;
   }

   /**
    * Returns 0 for an empty source before any division; otherwise fails for an index past the end
    * and divides, e.g. index 25 with pageSize 10 gives page 2.
    */
   public final int pageIndexOf(int itemIndex) {
      if (this.totalCount() <= 0) {
         return 0;
      }
      if (itemIndex >= this.totalCount()) {
         Preconditions2.failArgument("ItemIndex > total count");
      }
      return itemIndex / this.pageSize;
   }

   public final int pageCount() {
      // Square root of items per page, plus one: 40 items with pageSize 10 give sqrt(4.0) + 1 = 3.
      return (int) Math.sqrt(this.totalCount() * 1.0 / this.pageSize) + 1;
   }

   public final PageSlice getPage(int pageIndex) {
      // The last page is cut to the remaining items and a start past the end clamps size to 0;
      // e.g. 25 items, pageSize 10, page 2 gives start 20 and size 5.
      int size = this.pageSize;
      int start = pageIndex * size;
      int remaining = this.totalCount() - start;
      if (size > remaining) {
         size = remaining;
      }
      int i = 0;
      if (size < 0) {
         size = 0;
      }

      List list;
      // Reuse is decided by size alone, so consecutive pages of equal length share one list
      // instance.
      if (size == this.items.size()) {
         list = this.items;
      } else {
         ArrayList created = new ArrayList<>(size);
         for (; i < size; i++) {
            created.add(new WeightEntry(1L));
         }
         this.items = created;
         list = created;
      }
      return new PageSlice(start, list, (byte) 4);
   }
}
