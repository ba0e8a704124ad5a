package ru.renritec.app.ui.view.player.chapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chapter banners list of view_chapters.xml (id vcRv), written from its users
 * (ViewChaptersBinding, PlayerChapterView), which call only RecyclerView members on it: a
 * RecyclerView with the constructors layout inflation uses.
 */
public class ChapterBannersRv extends RecyclerView {

    public ChapterBannersRv(@NonNull Context context) {
        super(context);
    }

    public ChapterBannersRv(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChapterBannersRv(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
