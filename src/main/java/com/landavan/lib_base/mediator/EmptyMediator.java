package com.landavan.lib_base.mediator;

import com.landavan.lib_base.model.BaseModel;
import com.landavan.lib_base.view.IBaseView;

/**
 * Mediator for screens that load no data of their own.
 */
public class EmptyMediator extends BaseMediator<IBaseView, BaseModel> {
}
