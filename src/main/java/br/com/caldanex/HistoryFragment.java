/*
 * Shows one of the user's saved sentence lists, read from Firebase, in a RecyclerView, and lets
 * the user favourite, delete or reopen a sentence. The host must call setConfig first to pass the
 * list type, context, window, activity and toolbar and to register with EventBus. onCreate then
 * builds the query, and onCreateView hands that query to a FirebaseRecyclerAdapter while a second
 * value listener on the same node drives the empty label and the progress bar. Row binding reads
 * the static showItemTrashButton flag, which the options menu and incoming
 * historyFragmentChangedEvent events flip before forcing a rebind through updateUIAdapter. Tapping
 * a row returns its sentence and animation to the host activity as that activity's result and
 * finishes it.
 */
package br.com.caldanex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.caldanex.Objects.FirebaseQuerys;
import br.com.caldanex.Objects.HistoryData;
import br.com.caldanex.Objects.historyFragmentChangedEvent;
import br.com.caldanex.Utilities.UtilHT;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HistoryFragment extends Fragment {

    //EventBus
    private EventBus bus = EventBus.getDefault();

    private RecyclerView recyclerView;
    /**
     * Created in setupHistoryRecyclerView from mQuery, so it stays null until onCreateView has
     * run; cleaned up in onDestroyView.
     */
    private FirebaseRecyclerAdapter<HistoryData, TranslationsViewHolder> mFirebaseAdapter;
    /**
     * Built in setupFirebase from the value mType holds at that moment, so a later change to mType
     * does not change what the adapter lists.
     */
    private Query mQuery;
    private ValueEventListener mListenerRecycler;
    /**
     * Selects which user node is listed and edited; 1 is shown with the filled favourite icon and
     * reports removal when toggled, while 0 reports adding.
     */
    private int mType;

    /**
     * mContext, mActivity and mWindow are set only by setConfig.
     */
    private Context mContext;
    private Activity mActivity;
    private Window mWindow;

    private ProgressBar progressBar;
    private TextView labelNotification;
    /**
     * Static, so the value is shared by every instance. It is read each time a row is bound, so a
     * change only shows after notifyDataSetChanged rebinds the rows.
     */
    public static boolean showItemTrashButton = false;

    private Toolbar toolbar;
    private FirebaseQuerys fQuerys;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    /**
     * Any change event leaves delete mode and rebinds the rows. event.newText is only logged.
     */
    @Subscribe  //Receiving Bus events
    public void onEvent(historyFragmentChangedEvent event){

        showItemTrashButton = false;
        toolbarCloseState();
        updateUIAdapter();

        Log.i("Hand Talk Debug ->", "onEvent() historyFragmentChangedEvent: " + event.newText + " and showItemTrashButton is " + showItemTrashButton);
    }

    /**
     * Holds the row_history_layout views, looked up once per inflated row so binding does not
     * repeat findViewById.
     */
    public static class TranslationsViewHolder extends RecyclerView.ViewHolder{
        TextView sentenceText;
        ImageView favouriteIcon;
        ImageView trashIcon;
        RelativeLayout clickableRow;

        public TranslationsViewHolder(View itemView) {
            super(itemView);

            sentenceText = itemView.findViewById(R.id.sentenceText);
            favouriteIcon = itemView.findViewById(R.id.favouriteIcon);
            trashIcon = itemView.findViewById(R.id.trashIcon);
            clickableRow = itemView.findViewById(R.id.clickableRow);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Reads mContext, mWindow and mType, so setConfig must have run before the fragment is
            // created; any exception here is only logged.
            new UtilHT(mContext).setmWindow(mWindow);
            setupFirebase();

            // Needed for the toolbar actions to reach onOptionsItemSelected.
            setHasOptionsMenu(true);
        }catch (Exception e){
            Log.e("Hand Talk Debug ->", "historyFragments onCreate error: " + e.getMessage());
        }
    }

    /**
     * Moves a sentence to the other list instead of editing it in place. From mType 0: targetType
     * 1, favourite set to true, the sentence is written to list 1, its key is removed from list 0
     * and the "added" toast is shown. From mType 1: targetType 0, favourite false, and the
     * "removed" toast is shown.
     */
    private void changeFavouriteHistoryData(HistoryData h, final String uidToRemove, int mType) {
        try {
            int targetType = 0;
            if (mType == 0) {
                targetType = 1;
            }
            h.setFavourite(targetType == 1);
            fQuerys.addSentenceToHistory(h, targetType);
            // removeHistoryData deletes from the node of the field mType, which equals the
            // argument at the single call site in row binding.
            removeHistoryData(uidToRemove);

            int msg = R.string.message_added_favourite;
            if (mType != 0) {
                msg = R.string.message_removed_favourite;
            }
            Toast.makeText(mContext, getString(msg), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "changeFavouriteHistoryData() : " + e.getMessage());
        }
    }

    private int getTabSelected(){

        // 5 is returned only when the lookup throws, and deleteAllNoFavouriteItems treats it like
        // any tab other than 0.
        int selectedTabPosition = 5; //Valor padrao caso a aba nao seja encontrada

        TabLayout tabLayout;
        try{

            tabLayout = getActivity().findViewById(R.id.tab_layout);

        }catch (Exception e){
            Log.e("Hand Talk Debug ->", "selectedTabPosition ERROR : " + e.getMessage());
            return selectedTabPosition;
        }

        selectedTabPosition = tabLayout.getSelectedTabPosition();

        return selectedTabPosition;
    }

    /**
     * Deletes one child by key from the current list. Failures are only logged, and the row
     * disappears when the adapter's own listener sees the removal.
     */
    private void removeHistoryData(final String uidToRemove) {
        try {
            fQuerys.getuserNodeTranslationFirebase(mType).child(uidToRemove).removeValue(new DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                    if (databaseError != null) {
                        Log.e("Hand Talk Debug ->", "removeHistoryData() " + databaseError.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "removeHistoryData() : " + e.getMessage());
        }
    }

    private void setupFirebase() {
        try {
            FirebaseAuth mAuth = FirebaseAuth.getInstance();

            fQuerys = new FirebaseQuerys(mContext);

            fQuerys.setAuth(mAuth);

            fQuerys.initHistory();

        // Must run before setupHistoryRecyclerView, which passes mQuery to the adapter.
        mQuery = fQuerys.listSentences(mType);
        }catch (Exception e){
            Log.e("Hand Talk Debug ->", "setupFirebase error: " + e.getMessage());
        }
    }

    private void setupHistoryRecyclerView() {

        try {
                // The adapter subscribes to mQuery and creates a HistoryData per child, binding
                // each one through populateViewHolder.
                mFirebaseAdapter = new FirebaseRecyclerAdapter<HistoryData, TranslationsViewHolder>(HistoryData.class, R.layout.row_history_layout, TranslationsViewHolder.class, mQuery) {

                @Override
                protected void populateViewHolder(TranslationsViewHolder viewHolder, final HistoryData model, int position) {
                    try {

                        // The database key of this row's child, captured by the click listeners so
                        // that delete and favourite act on the right entry.
                        final String key = getRef(position).getKey();
                        String sentence = model.getSentence();
                        // Capitalises the first letter, for example "hello" becomes "Hello". An
                        // empty sentence is shown as it is.
                        if (!sentence.isEmpty())
                            sentence = sentence.substring(0, 1).toUpperCase() + sentence.substring(1);
                        viewHolder.sentenceText.setText(sentence);

                        // The icon depends only on which list is shown, not on the row's own
                        // favourite field.
                        if (mType == 1)
                            viewHolder.favouriteIcon.setImageResource(R.drawable.ic_favorite_red_24dp);
                        else
                            viewHolder.favouriteIcon.setImageResource(R.drawable.ic_favorite_border_gray_24dp);

                        // Delete mode swaps the favourite icon for the trash icon, so only one of
                        // the two actions is offered per row.
                        if (showItemTrashButton) {
                            viewHolder.trashIcon.setVisibility(View.VISIBLE);
                            viewHolder.favouriteIcon.setVisibility(View.GONE);
                        } else {
                            viewHolder.trashIcon.setVisibility(View.GONE);
                            viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                        }

                        // Listeners are set again on every bind because recycled holders move
                        // between rows, and each listener must capture the current key and model.
                        viewHolder.trashIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    //Remove a row
                                    removeHistoryData(key);
                                } catch (Exception e) {
                                    Log.e("Hand Talk Debug ->", "trashIcon.setOnClickListener() " + e.getMessage());
                                }
                            }
                        });

                        viewHolder.favouriteIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {

                                    Log.i("Hand Talk Debug ->", "Clicado no favorito da frase: " + viewHolder.sentenceText.getText().toString());
                                    //Add / Remove from Favourites
                                    changeFavouriteHistoryData(model, key, mType);

                                } catch (Exception e) {
                                    Log.e("Hand Talk Debug ->", "favouriteIcon click: " + e.getMessage());
                                }
                            }
                        });

                        viewHolder.clickableRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {

                                    //Envia a frase para traducao
                                    sendSentenceToTranslate(model.getSentence(), model.getAnimation());

                                } catch (Exception e) {
                                    Log.e("Hand Talk Debug ->", "clickableRow.setOnClickListener() : " + e.getMessage());
                                }
                            }
                        });

                    } catch (Exception e) {
                        Log.e("Hand Talk Debug ->", "bindTranslations() : " + e.getMessage());
                    }
                }
            };

            // This adapter API takes the query in its constructor, so setAdapter is the only
            // wiring needed.
            recyclerView.setAdapter(mFirebaseAdapter);
            recyclerView.setHasFixedSize(true);

        }catch (Exception e){
            Log.e("Hand Talk Debug ->", "setupHistoryRecyclerView error: " + e.getMessage());
            // On a setup failure the empty-list label is shown in place of rows.
            labelNotification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tab 0 gives finalFavourite false, so only non-favourite items are removed; any other tab,
     * including the fallback 5, removes favourite items. The node searched is always the one for
     * mType, read once rather than kept under a listener.
     */
    public void deleteAllNoFavouriteItems(){

        //Na primeira aba remove os nao favoritos, nas demais remove os favoritos
        int tabPosition = getTabSelected();
        boolean favourite = true;
        if(tabPosition == 0)
            favourite = false;

        Log.i("TAG", "tabPosition: " + tabPosition);

        try {

            //Remove todos os itens cujo 'favourite' coincide com o valor escolhido
            final boolean finalFavourite = favourite;
            fQuerys.getuserNodeTranslationFirebase(mType).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    for(DataSnapshot postSnapshot: dataSnapshot.getChildren()){

                        try {

                            // Children that do not map to HistoryData are skipped, and a failing
                            // child is logged without stopping the loop.
                            HistoryData hData = postSnapshot.getValue(HistoryData.class);
                            if (hData != null) {

                                if (hData.isFavourite() == finalFavourite) {
                                    // Each match is removed separately, so some deletions can
                                    // succeed while others fail.
                                    postSnapshot.getRef().removeValue(new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                            if (databaseError != null) {
                                                Log.e("Hand Talk Debug ->", "deleteAllNoFavouriteItems onComplete error: " + databaseError.getMessage());
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Hand Talk Debug ->", e.getMessage());
                        }
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.e("Hand Talk Debug ->", "deleteAllNoFavouriteItems: " + databaseError.getMessage());
                }
            });

        }catch (Exception e){
            Log.e("Hand Talk Debug ->", "deleteAllNoFavouriteItems error: " + e.getMessage());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        try {

            //***** RECYCLER
            view = inflater.inflate(R.layout.activity_history_fragment, container, false);

            labelNotification = view.findViewById(R.id.labelNotification);
            progressBar = view.findViewById(R.id.progress);

            // A newly created view always starts outside delete mode.
            showItemTrashButton = false;

            //***** CONFIGURACOES DO RECYCLERVIEW
            //*******************************
            recyclerView = view.findViewById(R.id.recyclerview);
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            //Setting animation for REMOVE and ADD itens
            DefaultItemAnimator animator = new DefaultItemAnimator();
            // Adds and removals animate over one second each, so rows moved or deleted through
            // Firebase fade visibly.
            animator.setAddDuration(1000);
            animator.setRemoveDuration(1000);
            recyclerView.setItemAnimator(animator);

            // The adapter must exist before the listener is added, or its first callback finds
            // mFirebaseAdapter null and leaves the label and progress bar unchanged.
            setupHistoryRecyclerView();
            setupFirebaseListenerRecycler();

        }catch (Exception e){
            Log.e("Hand Talk Debug ->", "onCreate error: " + e.getMessage());
            // Falls back to the base fragment view so the host still gets a return value.
            view = super.onCreateView(inflater, container, savedInstanceState);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.actionDeleteAll:
                deleteAllNoFavouriteItems();
                // After deleting, the toolbar and rows leave delete mode.
                showItemTrashButton = false;
                toolbarCloseState();
                updateUIAdapter();
                break;
            case R.id.actionDelete:
                // Enters delete mode: the toolbar shows Close and Delete all, and every row shows
                // its trash icon.
                showItemTrashButton = true;
                toolbarDeleteState();
                updateUIAdapter();
                break;
            default:
                // Any other item, including actionClose, leaves delete mode and is then passed to
                // the base class, so its return value comes from there.
                showItemTrashButton = false;
                toolbarCloseState();
                updateUIAdapter();
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Hands the sentence back to whichever activity started the host, under the extras
     * "result_text" and "result_animation", then closes the host.
     */
    public void sendSentenceToTranslate(String text, String fileAnimation){

        try {
            //Pass through intent
            Intent intent = new Intent();
            intent.putExtra("result_text", text);
            intent.putExtra("result_animation", fileAnimation);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "sendSentenceToTranslate error: " + e.getMessage());
        }
    }

    /**
     * Must be called once, before onCreate, because mContext, mWindow and mType are read there;
     * the EventBus registration made here is undone in onDestroy.
     */
    public void setConfig(int mType, Context cont, Window wind, Activity mActivity, Toolbar toolbar){

        try {

            this.mType = mType;
            mContext = cont;
            mWindow = wind;
            showItemTrashButton = false;
            this.mActivity = mActivity;
            this.toolbar = toolbar;

            bus.register(this);

        }catch (Exception e){
            Log.e("Hand Talk Debug ->", "historyFragments setConfig error: " + e.getMessage());
        }
    }

    public void setupFirebaseListenerRecycler(){

        // This listener runs alongside the adapter's own. It only toggles the empty-list label,
        // hides the progress bar and forces a redraw. Nothing happens before the adapter exists,
        // and a cancelled read shows the empty label. onDestroyView removes it.
        mListenerRecycler = fQuerys.getuserNodeTranslationFirebase(mType).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                try {
                    if (mFirebaseAdapter != null) {
                        // The count comes from the adapter, which may not have applied this same
                        // change yet.
                        if (mFirebaseAdapter.getItemCount() > 0) {
                            Log.i("Hand Talk Debug ->", "mFirebaseAdapter.getItemCount() > 0");
                            labelNotification.setVisibility(View.GONE);
                        } else
                            labelNotification.setVisibility(View.VISIBLE);

                        // Forces every row to rebind so the icons match the current
                        // showItemTrashButton.
                        updateUIAdapter();
                        progressBar.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    Log.e("Hand Talk Debug ->", "setupFirebaseListenerRecycler onDataChange error: " + e.getMessage());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                labelNotification.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Detaches the empty-label listener so its callbacks stop touching views that no
            // longer exist.
            fQuerys.getuserNodeTranslationFirebase(mType).removeEventListener(mListenerRecycler);
            // Stops the adapter listening to mQuery.
            mFirebaseAdapter.cleanup();
        }catch (Exception e){
            Log.e("Hand Talk Debug ->", "onDestroyView error: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with bus.register in setConfig.
        bus.unregister(this);
    }

    /**
     * Normal mode: only Delete is shown, and Close and Delete all are hidden.
     */
    public void toolbarCloseState(){

        try {
            toolbar.getMenu().findItem(R.id.actionDelete).setVisible(true);
            toolbar.getMenu().findItem(R.id.actionClose).setVisible(false);
            toolbar.getMenu().findItem(R.id.actionDeleteAll).setVisible(false);
        }catch (Exception e){
            Log.e("Hand Talk Debug ->", "toolbarCloseState error: " + e.getMessage());
        }
    }

    /**
     * Delete mode: the reverse of toolbarCloseState.
     */
    public void toolbarDeleteState(){

        try {
            toolbar.getMenu().findItem(R.id.actionDelete).setVisible(false);
            toolbar.getMenu().findItem(R.id.actionClose).setVisible(true);
            toolbar.getMenu().findItem(R.id.actionDeleteAll).setVisible(true);
        }catch (Exception e){
            Log.e("Hand Talk Debug ->", "toolbarDeleteState error: " + e.getMessage());
        }
    }

    /**
     * Posts the rebind through mActivity so it runs on the UI thread even when called from a
     * Firebase or EventBus callback; it needs setConfig and an existing adapter.
     */
    public void updateUIAdapter(){

        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFirebaseAdapter.notifyDataSetChanged();
                    Log.i("Hand Talk Debug ->", "mFirebaseAdapter.notifyDataSetChanged();");
                }
            });
        }catch (Exception e){
            Log.e("Hand Talk Debug ->", "updateUIAdapter error: " + e.getMessage());
        }
    }

}
