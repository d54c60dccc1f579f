/*
 * A compound view showing a title, a content text and a bottom divider line, inflated from
 * layout_bm_cell_paragraph and styled from XML attributes. init reads the attributes into fields,
 * inflates the layout into this view, looks up the three children and then applies the fields.
 * Fields left at zero, or at -1 for the line height, leave the layout's own values in place. With
 * the context-only constructor no attributes are read, so the layout defaults show unchanged.
 * After construction, only the title and content text can be changed, through the getters and
 * setters.
 */
package cn.com.daltator.lib_widget.module.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.daltator.lib_widget.R;
import cn.com.daltator.lib_widget.base.BaseBMView;

public class BmCellParagraphView extends BaseBMView {
    private View lineView;
    private TextView titleView;
    private TextView contentView;
    private CharSequence title;
    /**
     * Zero means "not given in XML"; sizes and margins are applied only when positive, and colours
     * only when non-zero.
     */
    private int titleColor, titleSize, contentColor, contentSize, lineBg, linePaddingLeft, linePaddingRight;
    /**
     * -1 marks "no line height from XML"; only a positive value overrides the layout.
     */
    private int lineHeight = -1;
    private CharSequence content;

    public BmCellParagraphView(Context context) {
        super(context);
        init(null);
    }

    public BmCellParagraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * getInitData must run before intiView reads the fields. Inflating with attachToRoot true adds
     * the children to this view, which lets the findViewById lookups below find them.
     */
    protected void init(AttributeSet attributeSet) {
        getInitData(attributeSet);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bm_cell_paragraph, this, true);
        lineView = findViewById(R.id.line_bottom);
        titleView = (TextView) findViewById(R.id.txt_title);
        contentView = (TextView) findViewById(R.id.txt_content);
        intiView();
    }

    private void getInitData(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray array = getContext().obtainStyledAttributes(attributeSet, R.styleable.BmCellParagraphView);
            int count = array.getIndexCount();
            // getIndex yields only the attributes actually set in XML, so fields for absent
            // attributes stay at their initial values.
            for (int i = 0; i < count; i++) {
                int index = array.getIndex(i);
                if (index == R.styleable.BmCellParagraphView_cell_paragraph_txt_title) {
                    title = array.getText(index);
                } else if (index == R.styleable.BmCellParagraphView_cell_paragraph_title_color) {
                    titleColor = array.getColor(index, Color.parseColor("#666666"));
                } else if (index == R.styleable.BmCellParagraphView_cell_paragraph_title_size) {
                    titleSize = array.getDimensionPixelSize(index, 0);
                } else if (index == R.styleable.BmCellParagraphView_cell_paragraph_txt_content) {
                    content = array.getText(index);
                } else if (index == R.styleable.BmCellParagraphView_cell_paragraph_content_color) {
                    contentColor = array.getColor(index, Color.parseColor("#333333"));
                } else if (index == R.styleable.BmCellParagraphView_cell_paragraph_content_size) {
                    contentSize = array.getDimensionPixelSize(index, 0);
                } else if (index == R.styleable.BmCellParagraphView_cell_paragraph_line_color) {
                    lineBg = array.getColor(index, Color.parseColor("#E5E5E5"));
                } else if (index == R.styleable.BmCellParagraphView_cell_paragraph_line_height) {
                    lineHeight = array.getDimensionPixelSize(index, -1);
                } else if (index == R.styleable.BmCellParagraphView_cell_paragraph_line_paddingleft) {
                    linePaddingLeft = array.getDimensionPixelSize(index, 0);
                } else if (index == R.styleable.BmCellParagraphView_cell_paragraph_line_paddingright) {
                    linePaddingRight = array.getDimensionPixelSize(index, 0);
                }
            }
            // Returns the TypedArray for reuse; it must not be read after this point.
            array.recycle();
        }
    }

    private void intiView() {
        titleView.setText(title);
        contentView.setText(content);
        // getDimensionPixelSize already gave pixels, so COMPLEX_UNIT_PX applies them unscaled:
        // 14sp at density 3 becomes 42px, not 42sp.
        if (titleSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        if (contentSize > 0) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        }
        // A colour value of zero (fully transparent) cannot be set through XML, because it reads
        // as unset.
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
        if (contentColor != 0) {
            contentView.setTextColor(contentColor);
        }
        // opaque ARGB colors are negative ints, so only zero means "unset"
        if (lineBg != 0) {
            lineView.setBackgroundColor(lineBg);
        }
        if (lineHeight > 0) {
            // Height is part of the base LayoutParams, so no cast is needed here.
            ViewGroup.LayoutParams lineViewLayoutParams = lineView.getLayoutParams();
            lineViewLayoutParams.height = lineHeight;
            lineView.setLayoutParams(lineViewLayoutParams);
        }
        if (linePaddingLeft > 0) {
            // The cast requires the line's parent in the inflated layout to be a LinearLayout; any
            // other parent would throw ClassCastException.
            LinearLayout.LayoutParams lineViewLayoutParams = (LinearLayout.LayoutParams) lineView.getLayoutParams();
            lineViewLayoutParams.leftMargin = linePaddingLeft;
            lineView.setLayoutParams(lineViewLayoutParams);
        }
        if (linePaddingRight > 0) {
            LinearLayout.LayoutParams lineViewLayoutParams = (LinearLayout.LayoutParams) lineView.getLayoutParams();
            lineViewLayoutParams.rightMargin = linePaddingRight;
            lineView.setLayoutParams(lineViewLayoutParams);
        }
    }

    public String getContentText() {
        return contentView.getText().toString();
    }

    /**
     * Replaces the text that came from XML; colours and sizes are left unchanged.
     */
    public void setContentText(String content) {
        contentView.setText(content);
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
