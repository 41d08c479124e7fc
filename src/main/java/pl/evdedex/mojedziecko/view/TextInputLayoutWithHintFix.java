package pl.evdedex.mojedziecko.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * TextInputLayout whose hint starts collapsed, without animating over the text, when its
 * EditText already holds text as it is added (a form opened to edit).
 */
public class TextInputLayoutWithHintFix extends TextInputLayout {

    public TextInputLayoutWithHintFix(Context context) {
        super(context);
    }

    public TextInputLayoutWithHintFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputLayoutWithHintFix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText && ((EditText) child).length() > 0) {
            boolean animationEnabled = isHintAnimationEnabled();
            setHintAnimationEnabled(false);
            super.addView(child, index, params);
            setHintAnimationEnabled(animationEnabled);
        } else {
            super.addView(child, index, params);
        }
    }
}
