/*
 * Edits one KeyBroadBean slot. The slot has an off pair and an on pair of message and status
 * texts, a choice between two options for each pair, and a color taken from ten swatches. Views
 * are injected by the matching ViewBinder, then onCreate paints the swatches and initView copies
 * the bean into the widgets. Option and color taps write into the bean at once, while the four
 * texts are copied in only by onConfirm. Confirm and clean both pass the dialog's position and the
 * bean to OnEditOrderListener: confirm closes the dialog, clean leaves it open showing a blank
 * bean.
 */
package com.pritetec.rootsence.bleutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.base.BaseDialog;
import com.pritetec.rootsence.bleutils.bean.KeyBroadBean;
import com.pritetec.rootsence.bleutils.listener.OnEditOrderListener;
import com.pritetec.rootsence.bleutils.listener.OnLimiClickListener;
import com.pritetec.rootsence.bleutils.utils.AppUtils;
import com.pritetec.rootsence.bleutils.widget.filter.FilterImageView;

public class EditOrderDialog extends BaseDialog {

    @Bind(R.id.edit_off_msg)
    EditText editOffMsg;
    @Bind(R.id.edit_off_status)
    EditText editOffStatus;
    @Bind(R.id.edit_fiv_select1)
    FilterImageView editFivSelect1;
    @Bind(R.id.edit_tv_select1)
    TextView editTvSelect1;
    @Bind(R.id.edit_fiv_select2)
    FilterImageView editFivSelect2;
    @Bind(R.id.edit_tv_select2)
    TextView editTvSelect2;

    @Bind(R.id.edit_on_msg)
    EditText editOnMsg;
    @Bind(R.id.edit_on_status)
    EditText editOnStatus;
    @Bind(R.id.edit_fiv_select3)
    FilterImageView editFivSelect3;
    @Bind(R.id.edit_tv_select3)
    TextView editTvSelect3;
    @Bind(R.id.edit_fiv_select4)
    FilterImageView editFivSelect4;
    @Bind(R.id.edit_tv_select4)
    TextView editTvSelect4;

    @Bind(R.id.edit_tv_confirm)
    TextView editTvConfirm;
    @Bind(R.id.edit_tv_cancel)
    TextView editTvCancel;
    @Bind(R.id.edit_tv_clean)
    TextView editTvClean;


    /**
     * Ten swatches; index i shows AppUtils.Colors[i], and the selected index is what gets stored
     * in bean.color.
     */
    private ImageView[] imgColor;


    @Override
    public int getResId() {
        return R.layout.dialog_edit_order;
    }

    /**
     * Slot index fixed at construction; every bean this dialog builds or reports carries it as
     * number.
     */
    private int position;
    /**
     * Never null after the constructor; it is the caller's own object until clean replaces it with
     * a fresh one.
     */
    private KeyBroadBean bean;
    private OnEditOrderListener onEditOrderListener;


    /**
     * A null bean is replaced by a new KeyBroadBean. A non-null bean is written to directly, so
     * the caller's object gets number = position even if the dialog is cancelled.
     */
    public EditOrderDialog(Context context, int position, KeyBroadBean bean) {
        super(context);
        this.bean = bean;
        if (bean == null) {
            this.bean = new KeyBroadBean();
        }
        this.position = position;
        this.bean.number = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The swatches are looked up by hand here instead of through @Bind, so this array exists
        // only after onCreate; onChangeItem must not run before it.
        imgColor = new ImageView[10];
        imgColor[0] = (ImageView) findViewById(R.id.edit_imgcolor_item1);
        imgColor[1] = (ImageView) findViewById(R.id.edit_imgcolor_item2);
        imgColor[2] = (ImageView) findViewById(R.id.edit_imgcolor_item3);
        imgColor[3] = (ImageView) findViewById(R.id.edit_imgcolor_item4);
        imgColor[4] = (ImageView) findViewById(R.id.edit_imgcolor_item5);
        imgColor[5] = (ImageView) findViewById(R.id.edit_imgcolor_item6);
        imgColor[6] = (ImageView) findViewById(R.id.edit_imgcolor_item7);
        imgColor[7] = (ImageView) findViewById(R.id.edit_imgcolor_item8);
        imgColor[8] = (ImageView) findViewById(R.id.edit_imgcolor_item9);
        imgColor[9] = (ImageView) findViewById(R.id.edit_imgcolor_item10);

        for (int i = 0; i < imgColor.length; i++) {
            // A per-iteration copy is needed because the anonymous listener can only capture an
            // effectively final value. It shadows the field, so swatch taps pass the swatch index,
            // not the slot position.
            final int position = i;
            // Reads AppUtils.Colors at indexes 0 to 9, so that table must hold at least ten
            // colors.
            imgColor[i].setBackgroundColor(AppUtils.Colors[i]);
            imgColor[i].setOnClickListener(new OnLimiClickListener() {
                @Override
                public void onLimiClick(View v) {
                    onChangeItem(position);
                }
            });
        }
        // Runs last so the swatch array is filled before initView calls onChangeItem.
        initView(bean);
    }

    /**
     * Copies a bean into the widgets. Any off_type or on_type other than 0 highlights the second
     * option of its pair. onChangeItem deselects every swatch first, so a color of -1 leaves none
     * highlighted.
     */
    private void initView(KeyBroadBean bean) {
        editOffMsg.setText(bean.off_msg);
        editOffStatus.setText(bean.off_status);
        if (bean.off_type == 0) {
            onChangeSelect(editFivSelect1, editTvSelect1, editFivSelect2, editTvSelect2);
        } else {
            onChangeSelect(editFivSelect2, editTvSelect2, editFivSelect1, editTvSelect1);
        }
        editOnMsg.setText(bean.on_msg);
        editOnStatus.setText(bean.on_status);
        if (bean.on_type == 0) {
            onChangeSelect(editFivSelect3, editTvSelect3, editFivSelect4, editTvSelect4);
        } else {
            onChangeSelect(editFivSelect4, editTvSelect4, editFivSelect3, editTvSelect3);
        }
        // Also writes bean.color back when it is 0 or more; with -1 the bean keeps -1.
        onChangeItem(bean.color);
    }


    /**
     * Image and label of each option share a case, so tapping either has the same effect.
     */
    @OnClick({R.id.edit_fiv_select1, R.id.edit_tv_select1, R.id.edit_fiv_select2, R.id.edit_tv_select2,
            R.id.edit_fiv_select3, R.id.edit_tv_select3, R.id.edit_fiv_select4, R.id.edit_tv_select4,
            R.id.edit_tv_confirm, R.id.edit_tv_cancel, R.id.edit_tv_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_fiv_select1:
            case R.id.edit_tv_select1:
                // Type changes go into the bean immediately. Cancel does not undo them when the
                // bean came from the caller.
                bean.off_type = 0;
                onChangeSelect(editFivSelect1, editTvSelect1, editFivSelect2, editTvSelect2);
                break;
            case R.id.edit_fiv_select2:
            case R.id.edit_tv_select2:
                bean.off_type = 1;
                onChangeSelect(editFivSelect2, editTvSelect2, editFivSelect1, editTvSelect1);
                break;
            case R.id.edit_fiv_select3:
            case R.id.edit_tv_select3:
                bean.on_type = 0;
                onChangeSelect(editFivSelect3, editTvSelect3, editFivSelect4, editTvSelect4);
                break;
            case R.id.edit_fiv_select4:
            case R.id.edit_tv_select4:
                bean.on_type = 1;
                onChangeSelect(editFivSelect4, editTvSelect4, editFivSelect3, editTvSelect3);
                break;
            case R.id.edit_tv_confirm:
                onConfirm();
                break;
            case R.id.edit_tv_cancel:
                // Cancel leaves the typed texts out of the bean, because only onConfirm copies
                // them.
                dismiss();
                break;
            case R.id.edit_tv_clean:
                // Clean builds a fresh bean with color -1 (no swatch) and the same slot number. It
                // reports that bean to the listener before the dialog is redrawn, and the dialog
                // stays open.
                bean = new KeyBroadBean();
                bean.number = position;
                bean.color = -1;
                if (onEditOrderListener != null) {
                    onEditOrderListener.OnEditClick(position, bean);
                }
                // Redraws from the new bean so the widgets show its contents; the texts take
                // whatever values a new KeyBroadBean carries.
                initView(bean);
                break;
        }
    }

    /**
     * 选择item
     *
     * @param postition -1就是不选择
     */
    private void onChangeItem(int postition) {
        // Clears every swatch first so at most one stays selected. Example: tapping swatch 3
        // deselects all ten, sets bean.color = 3 and selects imgColor[3].
        for (int i = 0; i < imgColor.length; i++) {
            imgColor[i].setSelected(false);
        }
        // A negative index only clears the swatches and does not touch bean.color; the index must
        // be below 10 to stay inside imgColor.
        if (postition >= 0) {
            bean.color = postition;
            imgColor[postition].setSelected(true);
        }
    }

    /**
     * 选择模式
     *
     * @param views
     */
    private void onChangeSelect(View... views) {
        // Marks the first image and label as selected and the other pair as not. With fewer than
        // four views nothing changes.
        if (views.length >= 4) {
            views[0].setSelected(true);
            views[1].setSelected(true);
            views[2].setSelected(false);
            views[3].setSelected(false);
        }
    }

    /**
     * 确定编辑
     */
    private void onConfirm() {
        // Texts are trimmed before storing, so entering only spaces stores an empty string.
        String off_msg = editOffMsg.getText().toString().trim();
        String off_status = editOffStatus.getText().toString().trim();
        String on_msg = editOnMsg.getText().toString().trim();
        String on_status = editOnStatus.getText().toString().trim();

        bean.off_status = off_status;
        bean.off_msg = off_msg;

        bean.on_status = on_status;
        bean.on_msg = on_msg;
        // Dismisses before notifying, so the listener runs with the dialog already closing; types
        // and color are already in the bean from earlier taps.
        dismiss();
        if (onEditOrderListener != null) {
            onEditOrderListener.OnEditClick(position, bean);
        }
    }

    public void setOnEditOrderListener(OnEditOrderListener onEditOrderListener) {
        this.onEditOrderListener = onEditOrderListener;
    }


}
