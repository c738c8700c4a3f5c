package br.com.caldanex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/** Runs what the app posted on the main looper, signs in through Auth, reads the database. */
final class TestSupport {
    private TestSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String signIn(String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "segredo1");
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static DataSnapshot read(String path) {
        return read(FirebaseDatabase.getInstance().getReference(path));
    }

    static DataSnapshot read(Query query) {
        final DataSnapshot[] result = new DataSnapshot[1];
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                result[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return result[0];
    }

    /** The sentence of each entry of a history or favourites list, in order. */
    static List<String> sentences(DataSnapshot list) {
        List<String> out = new ArrayList<>();
        for (DataSnapshot c : list.getChildren()) out.add((String) c.child("sentence").getValue());
        return out;
    }

    /** Counts, in its only element, each time the adapter is told that all its data changed. */
    static int[] redraws(RecyclerView.Adapter<?> adapter) {
        final int[] count = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                count[0]++;
            }
        });
        return count;
    }

    static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }
}
