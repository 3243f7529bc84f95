/*
 * A ViewPump interceptor that, after inflation, localizes text and hint attributes that reference
 * resources. It acts on TextViews and on views with a superclass named TextInputLayout. A TextView
 * gets its text, its hint and the text and hint from a referenced style localized. A text input
 * layout only gets its hint localized. Every other view, and a null view, is returned untouched.
 */
package app.meta;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.cache.ApplangaConfig;
import app.cache.Localizer;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

public class TextInputHintTranslator implements Interceptor {

    @Override
    public InflateResult intercept(Interceptor.Chain request) {
        InflateResult createdView = request.proceed(request.request());
        View view = createdView.view();
        AttributeSet attrs = createdView.attrs();
        Context context = createdView.context();

        boolean isTextInputLayout;

        // A TextView is handled even when the attribute set is null, and in that case the loop
        // below is simply skipped.
        if (view instanceof TextView) {
            isTextInputLayout = false;
        } else {
            if (view == null) {
                isTextInputLayout = false;
            } else {
                isTextInputLayout = ApplangaConfig.hasSuperclassNamed(view.getClass(), "TextInputLayout");
            }
            if (!isTextInputLayout) {
                return createdView;
            }
        }

        TypedArray styledAttrs;
        int textattr;
        int hintattr;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); ++i) {
                String value = attrs.getAttributeValue(i);

                // Only values starting with "@" are considered, so literal strings in the layout
                // are left alone.
                if (value != null && value.startsWith("@")) {
                    String attrName = attrs.getAttributeName(i);
                    // a text input layout only gets its hint localized
                    switch (attrName.hashCode()) {
                        case -1026185038:
                        case 3202695:
                            if (!attrName.equals("android:hint") && !attrName.equals("hint")) {
                                break;
                            }

                            Localizer.setHint2(view, attrs.getAttributeResourceValue(i, 0));
                            break;
                        case -1025831080:
                        case 3556653:
                            if (!isTextInputLayout && (attrName.equals("android:text") || attrName.equals("text"))) {
                                Localizer.setText2(view, attrs.getAttributeResourceValue(i, 0));
                            }
                            break;
                        case 109780401:
                            if (!isTextInputLayout && attrName.equals("style")) {
                                // The style's text and hint are read in the order of this array,
                                // so index 0 is text and index 1 is hint.
                                styledAttrs = context.obtainStyledAttributes(attrs.getAttributeResourceValue(i, 0),
                                        new int[]{android.R.attr.text, android.R.attr.hint});
                                textattr = styledAttrs.getResourceId(0, -1);
                                hintattr = styledAttrs.getResourceId(1, -1);
                                // getResourceId returns -1 when the style does not set the
                                // attribute, which fails this check and skips it.
                                if (textattr > 0) {
                                    Localizer.setText2(view, textattr);
                                }

                                if (hintattr > 0) {
                                    Localizer.setHint2(view, hintattr);
                                }

                                // The TypedArray must be recycled after use, and it is recycled
                                // only once both values have been read.
                                styledAttrs.recycle();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        return createdView;
    }
}
