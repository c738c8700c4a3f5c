/*
 * Shows a YouTube playlist as a list of cards, taken either from a JSON copy kept in shared
 * preferences or fetched page by page from the YouTube Data API. newInstance stores the playlist
 * id as an argument and hands over the API client and progress callback as fields, which survive
 * rotation because the instance is retained. onActivityCreated picks the cache or the network,
 * builds a PlaylistCardAdapter and wires its filter into the host activity's search bar. Each
 * fetch runs GetPlaylistAsyncTask, which gets up to 50 video ids and then their details, appends
 * them to the Playlist and notifies the adapter; afterwards mPlaylist is written to preferences
 * and the sync day is recorded.
 */
package br.com.caldanex.youtubeCaldaNexTV;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import br.com.caldanex.PlayListHugoEnsinaActivity;
import br.com.caldanex.R;
import br.com.caldanex.modules.education.OnLoadProgress;
import br.com.caldanex.Utilities.GlobalUtilsKt;
import br.com.caldanex.Utilities.UtilHT;
import br.com.caldanex.youtubeCaldaNexTV.modelht.Playlist;
import br.com.caldanex.youtubeCaldaNexTV.modelht.VideoInfo;

import com.annimon.stream.Optional;
import com.google.android.material.textfield.TextInputLayout;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

// Fragment que mostra o RecyclerView onde a Sign YouTube List vai ser apresentada
public class YouTubeRecyclerViewFragment extends Fragment {

    /**
     * Set only through newInstance; when it is null, the task skips its first request and the
     * fetch yields nothing.
     */
    private YouTube mYouTubeDataApi;
    private OnLoadProgress mOnLoadProgressCallback;
    private RecyclerView mRecyclerView;

    private PlaylistCardAdapter mAdapter;
    /**
     * Read from the arguments in onCreate, under the same literal key that newInstance writes.
     */
    private String mPlaylistId;

    /**
     * Kept across rotations by setRetainInstance, so a non-null value means a network-backed list
     * already exists and is reused instead of fetched again. It stays null when the cached branch
     * is taken.
     */
    private Playlist mPlaylist;

    private PlayListHugoEnsinaActivity mainCaldaNexActivity;

    /**
     * Private preferences file named by PLAYLIST_PREFS_NAME, holding the playlist JSON under the
     * key "playlist".
     */
    private SharedPreferences preferences;

    private static final String PLAYLIST_PREFS_NAME = "HugoEnsinaPlaylist";

    public YouTubeRecyclerViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, together with mPlaylist, the API
        // client and the callback. A retained instance does not get onCreate again after a
        // rotation.
        setRetainInstance(true);

        if(getArguments() != null ) {
            // The key must match the one newInstance uses; changing only one of them leaves
            // mPlaylistId null.
            mPlaylistId = getArguments().getString("PLqRFj_LQsbhwb9TH42iSdVANJsEnwZQfB");
        }

        if(getActivity() != null) {
            // Only set while attached; loadPlaylist fills it lazily otherwise.
            preferences = getActivity().getSharedPreferences(PLAYLIST_PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Picasso.get().setIndicatorsEnabled(false);

        View rootView = inflater.inflate(R.layout.youtube_recycler_view_fragment, container, false);

        // Set RecyclerView
        mRecyclerView = rootView.findViewById(R.id.youtube_recycler_view);
        // Rows scrolled off screen are not held in the view cache, so each returning row is
        // rebound by the adapter.
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager;

        Resources resources = getResources();
        // Tablets (R.bool.isTablet) get a vertical staggered grid with R.integer.columns columns;
        // other devices get a single-column list.
        if(resources.getBoolean(R.bool.isTablet)) {
            layoutManager = new StaggeredGridLayoutManager(resources.getInteger(R.integer.columns), StaggeredGridLayoutManager.VERTICAL);
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }

        mRecyclerView.setLayoutManager(layoutManager);

        // A retained instance gets a new activity after a rotation.
        mainCaldaNexActivity = (PlayListHugoEnsinaActivity) getActivity();

        return rootView;
    }

    private PlayListHugoEnsinaActivity getMainCaldaNexActivity() {
        if(mainCaldaNexActivity != null) return mainCaldaNexActivity;

        // This falls back to the host activity when onCreateView has not set the field.
        return mainCaldaNexActivity = (PlayListHugoEnsinaActivity) getActivity();
    }

    @Override
    public void onResume() {
        getMainCaldaNexActivity().hideSearchBar(false);

        GlobalUtilsKt.crashlyticsLogger(
                () -> {
                    // requireActivity throws if the fragment is no longer attached.
                    requireActivity()
                            .getWindow()
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    return null;
                });

        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cache is read on every call, but it is used only when the activity's execution
        // preferences say no sync is needed and the JSON parsed to a list.
        ArrayList<VideoInfo> videos = loadPlaylist();
        if(!getMainCaldaNexActivity().mExecutionPreferences.getHugoEnsinaSyncNecessary() && videos != null) {
            // Cached branch: the videos go into a new Playlist that mPlaylist does not point to,
            // and no fetch starts here. Further pages load only when the adapter calls back.
            Playlist temp = new Playlist(mPlaylistId);
            temp.addAll(videos);
            initAdapter(temp);
        } else if(mPlaylist == null) {
            // First network load: an empty playlist is shown at once and then filled by the task.
            mPlaylist = new Playlist(mPlaylistId);
            initAdapter(mPlaylist);
            runListAsync(mPlaylist);
        } else {
            // Retained instance after a rotation: the existing list is attached to a new adapter
            // without fetching again.
            initAdapter(mPlaylist);
        }

        // Every path, a retained instance's too, gives the activity's search bar the new
        // adapter's filter.
        setupSearchBar();
    }

    private void setupSearchBar() {
        final var mainCaldaNexActivity = getMainCaldaNexActivity();
        final var searchController = mainCaldaNexActivity.searchTopBar;

        // mAdapter must already be set by initAdapter, which is why every branch above runs first.
        // The text callback only returns null.
        searchController.initialize(mAdapter.getFilter(), mainCaldaNexActivity.mExecutionPreferences, (searchText) -> null);
        searchController.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        searchController.searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        searchController.setStartIconDrawable(R.drawable.ic_search_white_24dp);
        // Removes any click action from the start icon, so the search icon is only decorative.
        searchController.setStartIconOnClickListener(null);
        searchController.clearFocus();
    }

    private void initAdapter(Playlist playlist) {
        // The two-argument callback ignores both values and fetches the page after this playlist's
        // stored next-page token.
        mAdapter = new PlaylistCardAdapter(getActivity(), playlist, (index, token) -> runListAsync(playlist));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void runListAsync(Playlist playlist) {
        GetPlaylistAsyncTask getPlaylistAsyncTask =
                new GetPlaylistAsyncTask(mYouTubeDataApi, mOnLoadProgressCallback, playlist, mAdapter, getContext());

        getPlaylistAsyncTask.setAsyncStateListener(isDone -> {
            // Runs only after a page was appended without an exception in onPostExecute.
            savePlaylist();
            setHugoEnsinaLastSyncDay();
        });

        // Passes the playlist id and its stored next-page token. Before the first page the token
        // is null, so the request carries no token and the first page is returned.
        getPlaylistAsyncTask.execute(playlist.playlistId, playlist.getNextPageToken());
    }

    private void setHugoEnsinaLastSyncDay() {
        // DAY_OF_YEAR ranges from 1 to 366, e.g. 1 on the first day of the year.
        final var currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        mainCaldaNexActivity.mExecutionPreferences.setHugoEnsinaLastDaySync(currentDay);
        // Clearing the flag lets the next onActivityCreated use the cached copy, provided it
        // parses.
        mainCaldaNexActivity.mExecutionPreferences.setHugoEnsinaSyncNecessary(false);
    }

    private void savePlaylist() {
        SharedPreferences.Editor preferenceEditor = mainCaldaNexActivity.getSharedPreferences(PLAYLIST_PREFS_NAME, Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        // Serializes the mPlaylist field. apply() writes to disk asynchronously without blocking
        // the UI thread.
        String json = gson.toJson(mPlaylist);
        preferenceEditor.putString("playlist", json);
        preferenceEditor.apply();
    }

    private ArrayList<VideoInfo> loadPlaylist() {
        try {
            if(preferences == null) {
                preferences = getMainCaldaNexActivity().getSharedPreferences(PLAYLIST_PREFS_NAME, Context.MODE_PRIVATE);
            }

            // The TypeToken keeps the generic element type, so Gson builds VideoInfo objects
            // instead of maps.
            Type listType = new TypeToken<ArrayList<VideoInfo>>(){}.getType();
            Gson gson = new Gson();
            final var json = preferences.getString("playlist", null);

            // With no saved value the json is null and Gson returns null. Malformed JSON throws,
            // and the catch also turns that into null, so callers treat both as no cache.
            return gson.fromJson(json, listType);
        } catch (Exception ex) {
            return null;
        }
    }

    public static YouTubeRecyclerViewFragment newInstance(YouTube youTubeDataApi, String playlistId, OnLoadProgress onLoadProgressCallback) {
        YouTubeRecyclerViewFragment fragment = new YouTubeRecyclerViewFragment();

        Bundle args = new Bundle();
        args.putString("PLqRFj_LQsbhwb9TH42iSdVANJsEnwZQfB", playlistId);

        fragment.setArguments(args);
        // The API client and callback are plain fields, not arguments, so they live only as long
        // as this instance does.
        fragment.setYouTubeDataApi(youTubeDataApi);
        fragment.setOnLoadProgressCallback(onLoadProgressCallback);

        return fragment;
    }

    private void setYouTubeDataApi(YouTube youTubeDataApi) {
        mYouTubeDataApi = youTubeDataApi;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // GetPlaylistAsyncTask
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected static class GetPlaylistAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {

        /**
         * One page holds at most 50 playlist items, so one videos request carries at most 50 ids.
         */
        Long YOUTUBE_PLAYLIST_MAX_RESULTS = 50L;
        String YOUTUBE_PLAYLIST_PART = "snippet";
        /**
         * Field masks trim the responses: here to page info, the token and video ids; below to
         * title, description, high thumbnail, duration and statistics.
         */
        String YOUTUBE_PLAYLIST_FIELDS = "pageInfo,nextPageToken,items(id,snippet(resourceId/videoId))";

        String YOUTUBE_VIDEOS_PART = "snippet,contentDetails,statistics";
        String YOUTUBE_VIDEOS_FIELDS = "items(id,snippet(title,description,thumbnails/high),contentDetails/duration,statistics)";

        private YouTube mYouTubeDataApi;
        /**
         * Held weakly so a pending task does not keep the callback alive; each use checks that it
         * still exists.
         */
        private WeakReference<OnLoadProgress> mCallbackReference;
        private PlaylistCardAdapter tAdapter;
        private Playlist mPlaylist;
        private final Context mContext;

        GetPlaylistAsyncTask(YouTube youTubeDataApi, OnLoadProgress onLoadProgressCallback, Playlist playlist, PlaylistCardAdapter adapter, Context context) {
            mYouTubeDataApi = youTubeDataApi;
            mCallbackReference = new WeakReference<>(onLoadProgressCallback);
            mPlaylist = playlist;
            tAdapter = adapter;
            mContext = context;
        }

        private AsyncStateListener asyncStateListener;

        public void setAsyncStateListener(AsyncStateListener asyncStateListener) {
            this.asyncStateListener = asyncStateListener;
        }

        interface AsyncStateListener {
            void onDone(Playlist playlist);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground starts.
            Optional.ofNullable(mCallbackReference.get()).ifPresent(OnLoadProgress::onStart);
        }

        @Override
        protected void onPostExecute(Pair<String, List<Video>> infoPageVideos) {
            super.onPostExecute(infoPageVideos);

            // Reported before the null check, so the callback gets onSuccess whether or not a page
            // came back.
            Optional.ofNullable(mCallbackReference.get()).ifPresent(OnLoadProgress::onSuccess);

            if(infoPageVideos == null)
                return;

            try {
                // The size before appending is where the new rows start.
                int currentSize = mPlaylist.size();

                mPlaylist.setNextPageToken(infoPageVideos.first); // next page
                for(Video it: infoPageVideos.second) {
                    mPlaylist.add(new VideoInfo(
                            it.getId(),
                            it.getSnippet().getTitle(),
                            it.getSnippet().getThumbnails().getHigh().getUrl(),
                            it.getContentDetails().getDuration(),
                            it.getStatistics().getViewCount()));
                }

                // Example: with 50 items already shown and 20 new videos, rows 50 to 69 are
                // announced as inserted.
                tAdapter.notifyItemRangeInserted(currentSize, infoPageVideos.second.size());
                if(asyncStateListener != null) {
                    asyncStateListener.onDone(mPlaylist);
                }
            } catch (Exception e) {
                // Any exception while mapping, e.g. a video without a high thumbnail, is logged
                // here. Neither the insert notification nor the listener runs after it.
                UtilHT.LOGDEBUG("e", "GetPlaylistAsyncTask() onPostExecute(): " + e.getMessage());
            }
        }

        @Override
        protected Pair<String, List<Video>> doInBackground(String... params) {
            // params: 0 = playlistId - 1 = pageToken
            final var youtube_api_key = new UtilHT(mContext).getRemoteConfigCaldaNex().getCaldanex_youtube_api_key();

            String playlistId = params[0];
            // Uses the second parameter as the page token when one is given, otherwise null.
            String pageToken = params.length == 2 ? params[1] : null;

            PlaylistItemListResponse playlistItemsResponse = null;

            try {
                // 1st get the video ids List<String> from requested playlistId
                if (mYouTubeDataApi != null) {
                    // With no API client the response stays null, and the check below returns
                    // null.
                    playlistItemsResponse =
                            mYouTubeDataApi.playlistItems().list(YOUTUBE_PLAYLIST_PART)
                                    .setPlaylistId(playlistId)
                                    .setPageToken(pageToken)
                                    .setFields(YOUTUBE_PLAYLIST_FIELDS)
                                    .setMaxResults(YOUTUBE_PLAYLIST_MAX_RESULTS)
                                    .setKey(youtube_api_key)
                                    .execute();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            if (playlistItemsResponse == null) {
                UtilHT.LOGDEBUG("e", "Failed to get playlist");
                return null;
            }

            List<String> videoIds = new ArrayList<>();
            for (PlaylistItem item : playlistItemsResponse.getItems()) {
                // Each item's resourceId holds the id of the video it points to.
                videoIds.add(item.getSnippet().getResourceId().getVideoId());
            }

            // The ids are reversed before being joined into one comma-separated id list.
            Collections.reverse(videoIds);

            VideoListResponse videoListResponse = null;
            try {
                // 2nd get the visual infos of video List<String>
                videoListResponse =
                        mYouTubeDataApi.videos().list(YOUTUBE_VIDEOS_PART)
                                .setFields(YOUTUBE_VIDEOS_FIELDS)
                                .setKey(youtube_api_key)
                                .setId(TextUtils.join(",", videoIds))
                                .execute();
            } catch (IOException e) {
                e.printStackTrace();
                // The page's token is kept, so the same page is asked for again at the end of the list.
                return null;
            }

            // first is the next-page token, which onPostExecute stores for the next fetch; second
            // is the list of video details.
            return new Pair<>(playlistItemsResponse.getNextPageToken(), videoListResponse != null ? videoListResponse.getItems() : null);
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public interface LastItemReachedListener {
        /**
         * Receives a position and a page token, the same two parameters as the callback built in
         * initAdapter.
         */
        void onLastItem(int lastItemPosition, String pageToken);
    }

    private void setOnLoadProgressCallback(OnLoadProgress onLoadProgressCallback) {
        // Set only from newInstance; the task holds it weakly.
        mOnLoadProgressCallback = onLoadProgressCallback;
    }

}
