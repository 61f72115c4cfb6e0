package ayly.nopi.dmbox;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Static screen. Everything it shows comes from the activity_about layout.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
