package br.com.caldanex;

import androidx.multidex.MultiDexApplication;

import br.com.caldanex.Utilities.GlobalAppContextSingleton;

import com.google.firebase.database.FirebaseDatabase;

/** Classe herdada de aplication, assim quando é criada a aplicação chama o metodo onCreate (intere-se de creation)
 * Ela existe de forma global e eu posso obter ela de dentro de uma activity *
 * Pode ser utilizada para colocar variavel global que fica em memoria ate que a aplicação seja fechada
 */
public class MyFirebaseApplication extends MultiDexApplication{

    public  void onCreate() {
        super.onCreate();
        GlobalAppContextSingleton.getInstance().initialize(this);
        // Persistence must be enabled before any other FirebaseDatabase use, or Firebase throws;
        // Application.onCreate runs once per process before activities.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);


    }
}
