/*
 * Card that pairs the card_designer layout with one DesignerBeans object, which callers store and
 * read back through the setter and getter.
 */
package com.valretec.jianyu.valretec.recyclerCard.card.Designer;

import android.content.Context;

import com.valretec.jianyu.valretec.Beans.DesignerBeans;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.card.ExtendedCard;

public class DesignerCard extends ExtendedCard {
    /**
     * The field stays null until setDesignerBeans is called, because the constructor does not fill
     * it.
     */
    private DesignerBeans designerBeans;

    public DesignerBeans getDesignerBeans() {
        return designerBeans;
    }

    public void setDesignerBeans(DesignerBeans designerBeans) {
        this.designerBeans = designerBeans;
    }

    public DesignerCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_designer;
    }
}
