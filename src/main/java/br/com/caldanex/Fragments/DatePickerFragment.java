package br.com.caldanex.Fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import br.com.caldanex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dialog that picks a birth date no later than today and hands it back to the hosting activity as
 * both "dd/MM/yyyy" text and the Calendar itself.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    //Interface para retornar os dados do fragment para a activity que o "chamou"
    public interface TheListener {
        void returnDate(String date, Calendar cal);
    }

    TheListener Tlistener;

    //cria uma instancia do objeto calendar onde contem dados referentes ao calendario da data
    private Calendar calendar = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){

        calendar = getDate();

        //pegamos a data do calendar
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January = 0), the same convention DatePickerDialog uses,
        // so it is passed on unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The hosting activity must implement TheListener, or this cast throws ClassCastException
        // when the dialog is created.
        Tlistener = (TheListener) getActivity();

        //estamos tanto colocando a data padrao, que vai ser mostrada no date picker, como tambem, de onde estamos pegando sa informacoes deste picker
        DatePickerDialog dp = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);

        dp.getDatePicker().updateDate(year, month, day); //setando a data
        dp.getDatePicker().setCalendarViewShown(false); //nao mostrar a mostrar a visualizacao de calendario
        dp.getDatePicker().setMaxDate(new Date().getTime());//colocar a data maxima que pode ser escolhida em milisegundos
        dp.setTitle(getString(R.string.title_calendar_birthdate));

        return dp;

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // This mutates the same Calendar passed to setDateInit, so the caller's object changes
        // too, and it is the instance passed to returnDate.
        calendar.set(year, monthOfYear, dayOfMonth);

        // For example, 5 March 2001 becomes "05/03/2001".
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy" );
        String formattedDate = sdf.format(calendar.getTime());

        if (Tlistener != null) {
            Tlistener.returnDate(formattedDate, calendar);
        }

    }

    //caso tenha uma data inicial, que ja vem de outro lugar.
    public void setDateInit(Calendar calendar){
        this.calendar = calendar;
    }

    //retorna o calendario com a data
    public Calendar getDate(){
        // With no initial date set, the picker opens on the current date.
        if(calendar==null){
            calendar = Calendar.getInstance();
        }
        return calendar;
    }

}
