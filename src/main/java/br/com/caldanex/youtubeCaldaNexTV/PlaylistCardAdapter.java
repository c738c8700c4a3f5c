/*
 * Binds the videos of a Playlist, used directly as a List<VideoInfo>, to cards. shown is either
 * that playlist object itself or a filtered copy of it. When the unfiltered list binds its last
 * card and a next page token exists, the listener is asked to load the next page; no paging is
 * triggered while a filter is active. The filter matches title substrings, and tapping a card
 * opens the video's YouTube address.
 */
package br.com.caldanex.youtubeCaldaNexTV;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldanex.R;
import br.com.caldanex.youtubeCaldaNexTV.modelht.Playlist;
import br.com.caldanex.youtubeCaldaNexTV.modelht.VideoInfo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Cards of the playlist's videos; the last card asks for the next page while one is left. */
public class PlaylistCardAdapter extends RecyclerView.Adapter<PlaylistCardAdapter.CardViewHolder> implements Filterable {
    /**
     * Every group is optional: "PT" alone matches and gives "0:00", while a value with days, such
     * as "P1DT2H", does not match.
     */
    private static final Pattern ISO_DURATION = Pattern.compile("PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?");

    private final Context context;
    private final Playlist playlist;
    private final YouTubeRecyclerViewFragment.LastItemReachedListener lastItemReachedListener;
    /**
     * Compared by identity with playlist to tell the unfiltered mode from the filtered one.
     */
    private List<VideoInfo> shown;

    public PlaylistCardAdapter(Context context, Playlist playlist, YouTubeRecyclerViewFragment.LastItemReachedListener listener) {
        this.context = context;
        this.playlist = playlist;
        this.lastItemReachedListener = listener;
        // Starts out as the same list object, so pages added to playlist show up after the next
        // notify.
        this.shown = playlist;
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView title, duration, views;

        CardViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.video_thumbnail);
            title = view.findViewById(R.id.video_title);
            duration = view.findViewById(R.id.video_duration);
            views = view.findViewById(R.id.video_views);
        }
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(context).inflate(R.layout.youtube_video_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        final VideoInfo video = shown.get(position);
        holder.title.setText(video.getTitle());
        holder.duration.setText(readableDuration(video.getDuration()));
        // Uses the grouping separator of the default locale: 12345 views show as "12,345" or
        // "12.345".
        holder.views.setText(String.format(Locale.getDefault(), "%,d visualizações", video.getViewCount()));
        if (video.getThumbnailUrl() != null) Picasso.get().load(video.getThumbnailUrl()).into(holder.thumbnail);
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + video.getId()))));

        // Binding the last card again, for example after scrolling back to it, calls the listener
        // again with the same token, so the listener must tolerate repeat calls.
        if (shown == playlist && position == playlist.size() - 1 && playlist.getNextPageToken() != null) {
            lastItemReachedListener.onLastItem(position, playlist.getNextPageToken());
        }
    }

    /** PT1H2M3S gives 1:02:03 and PT4M13S gives 4:13. */
    static String readableDuration(String iso) {
        Matcher m = ISO_DURATION.matcher(iso == null ? "" : iso);
        // Null and any value the pattern rejects give an empty string.
        if (!m.matches()) return "";
        int h = m.group(1) != null ? Integer.parseInt(m.group(1)) : 0;
        int min = m.group(2) != null ? Integer.parseInt(m.group(2)) : 0;
        int s = m.group(3) != null ? Integer.parseInt(m.group(3)) : 0;
        // Hours appear only when nonzero: PT45S gives "0:45" and PT2H5S gives "2:00:05".
        return h > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", h, min, s) : String.format(Locale.ROOT, "%d:%02d", min, s);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Trimmed and lowercased with the default locale, the same way each title is
                // lowercased below.
                String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
                if (text.isEmpty()) {
                    // An empty query restores the playlist object itself, which turns last-card
                    // paging back on.
                    results.values = playlist;
                } else {
                    List<VideoInfo> found = new ArrayList<>();
                    // performFiltering runs on a worker thread, so the loop walks a copy instead
                    // of the live playlist.
                    for (VideoInfo v : new ArrayList<>(playlist)) {
                        if (v.getTitle() != null && v.getTitle().toLowerCase(Locale.getDefault()).contains(text)) found.add(v);
                    }
                    results.values = found;
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread, so shown changes only there.
                shown = (List<VideoInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
