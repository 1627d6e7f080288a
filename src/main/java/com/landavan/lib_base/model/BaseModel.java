package com.landavan.lib_base.model;

/**
 * Base of the data models a mediator holds in mModel. InstanceFactory creates the model named by
 * the mediator's type argument through this no-argument constructor.
 */
public class BaseModel {
}
