/*
 * Runs search history operations against a remote API inside a fixed coroutine context. Each of
 * addQuery, clearHistory and deleteQuery builds a coroutine block bound to this instance and runs
 * it through withContext on the stored context. Because the blocks get this instance, they share
 * its historyItems list and isSyncing flag. A static helper keeps the titles that match a typed
 * prefix and collapses repeated ones.
 */
package ru.renritec.mutliplatform.shared.search.history.datasource.remote;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AddQueryContinuation;
import unnamed.ClearHistoryContinuation;
import unnamed.CollectionUtils;
import unnamed.CollectionUtils2;
import unnamed.CompatHelpers;
import unnamed.ConstructorMarker;
import unnamed.CoroutineLauncher;
import unnamed.DeleteQueryContinuation;
import unnamed.ExecutionContext;
import unnamed.HistoryCacheClearer;
import unnamed.ListGrouping;
import unnamed.PlayerUtilsKt;
import unnamed.SearchHistoryApi;
import unnamed.SearchHistoryClearCoroutine;
import unnamed.SearchHistoryDataSource;
import unnamed.StringUtils;
import unnamed.SuspendState;
import unnamed.UnitValue;

public final class SearchHistoryRemoteDataSource implements SearchHistoryDataSource {
    public final SearchHistoryApi api;
    public final ExecutionContext coroutineContext;

    /**
     * In-memory history items, created empty; the coroutine blocks reach this list through the
     * instance they are given.
     */
    public final ArrayList historyItems;

    public boolean isSyncing;

    public SearchHistoryRemoteDataSource(SearchHistoryApi api, ExecutionContext coroutineContext, ConstructorMarker defaultConstructorMarker) {
        this.api = api;
        this.coroutineContext = coroutineContext;
        this.historyItems = new ArrayList();
    }

    /**
     * Returns the titles that pass the prefix check against str, with repeated titles collapsed;
     * str must be non-null because its length is read.
     */
    public static List getMatchingTitles(String str, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((SearchHistoryResponse.HistoryItem) it.next()).getTitle());
        }
        ArrayList arrayList3 = new ArrayList();
        Iterator it2 = arrayList2.iterator();
        while (true) {
            boolean hasNext = it2.hasNext();
            Object obj2 = null;
            if (!hasNext) {
                break;
            }
            Object next = it2.next();
            // A title is kept when StringUtils.takeFirst, given str's length, yields a string
            // equal to str.
            if (StringUtils.takeFirst(str.length(), (String) next).equals(str)) {
                obj2 = next;
            }
            if (obj2 != null) {
                arrayList3.add(obj2);
            }
        }
        // Zero or one match cannot hold duplicates, so counting is skipped and the matches are
        // returned as they are.
        if (arrayList3.size() <= 1) {
            return arrayList3;
        }
        // Counts each title and keeps only those seen more than once, e.g. matches [a, b, a, c]
        // give a=2, b=1, c=1 and the key set {a}.
        Map countOccurrences = CompatHelpers.countOccurrences(new ListGrouping(arrayList3));
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) countOccurrences.entrySet()) {
            if (((Number) entry.getValue()).intValue() > 1) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        Set keySet = linkedHashMap.keySet();
        if (keySet.isEmpty()) {
            return arrayList3;
        }
        // removeAll drops every occurrence of a repeated title, so [a, b, a, c] becomes [b, c];
        // plusAll then joins the repeated keys with this remainder and the result is copied into a
        // list.
        ArrayList arrayList4 = new ArrayList(arrayList3);
        arrayList4.removeAll((Collection) keySet);
        return CollectionUtils.toList(PlayerUtilsKt.plusAll(keySet, arrayList4));
    }

    @Override
    public final Object addQuery(String str, boolean z, AddQueryContinuation addQueryContinuation) {
        // Binds the query string to a block holding this instance; whatever withContext returns,
        // including the suspension marker, goes straight to the caller.
        SearchHistoryLoadingLambda searchHistoryLoadingLambda = new SearchHistoryLoadingLambda(this, str, null);
        return CoroutineLauncher.withContext(this.coroutineContext, searchHistoryLoadingLambda, addQueryContinuation);
    }

    @Override
    public final Object clearHistory(ClearHistoryContinuation continuation) {
        SearchHistoryClearCoroutine searchHistoryClearCoroutine = new SearchHistoryClearCoroutine(this, null);
        Object withContext = CoroutineLauncher.withContext(this.coroutineContext, searchHistoryClearCoroutine, continuation);
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        // A completed result is replaced with Unit; only the suspension marker passes through, so
        // the caller resumes later.
        return withContext == coroutineSingletons ? withContext : Unit.INSTANCE;
    }

    @Override
    public final Object deleteQuery(String str, DeleteQueryContinuation deleteQueryContinuation) {
        HistoryCacheClearer historyCacheClearer = new HistoryCacheClearer(this, null);
        Object withContext = CoroutineLauncher.withContext(this.coroutineContext, historyCacheClearer, deleteQueryContinuation);
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Uses the same mapping as clearHistory: a result that is not the marker becomes Unit, so
        // the return is either the marker or Unit.
        if (withContext != coroutineSingletons) {
            withContext = unit;
        }
        return withContext == coroutineSingletons ? withContext : unit;
    }
}
