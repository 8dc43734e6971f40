package ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity that hosts the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
