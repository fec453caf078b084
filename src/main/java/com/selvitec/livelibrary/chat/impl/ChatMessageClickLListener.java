/*
 * Reports a header-logo tap with the item's position and backing list.
 */
package com.selvitec.livelibrary.chat.impl;

import com.selvitec.livelibrary.chat.model.IModel;

import java.util.List;

public interface ChatMessageClickLListener<T extends IModel> {
    void onClickHeaderLogo(int position, List<T> datas);
}
