package com.landavan.lib_base.util;

import com.landavan.lib_base.mediator.BaseMediator;
import com.landavan.lib_base.model.BaseModel;
import com.landavan.lib_base.view.IBaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds mediators and models from the type arguments the classes declare, e.g.
 * {@code LoginActivity extends BaseActivity<LoginMediator>} and
 * {@code LoginMediator extends BaseMediator<IBaseView, BizModel>}.
 */
public class InstanceFactory {

    /**
     * Creates the mediator named by the first BaseMediator type argument found up the generic
     * superclasses of viewClass, and wires it to the view and to a new model. Returns null when
     * the class names no mediator type.
     */
    public static Object newMediator(IBaseView view, Class<?> viewClass) {
        Class<?> mediatorClass = findTypeArgument(viewClass, Object.class, BaseMediator.class);
        if (mediatorClass == null) {
            return null;
        }
        BaseMediator<?, ?> mediator = (BaseMediator<?, ?>) newInstance(mediatorClass);
        attach(mediator, view);
        return mediator;
    }

    /**
     * Sets the mediator's view and, from its model type argument (BaseModel when none is
     * named), a new model; fields already set are kept.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void attach(BaseMediator mediator, IBaseView view) {
        if (mediator.mView == null) {
            mediator.mView = view;
        }
        if (mediator.mModel == null) {
            Class<?> modelClass = findTypeArgument(mediator.getClass(), BaseMediator.class, BaseModel.class);
            mediator.mModel = (BaseModel) newInstance(modelClass != null ? modelClass : BaseModel.class);
        }
    }

    /**
     * Walks up from cls; at each parameterized superclass (that is a subclass of owner) the first
     * concrete type argument assignable to wanted is returned.
     */
    private static Class<?> findTypeArgument(Class<?> cls, Class<?> owner, Class<?> wanted) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            ParameterizedType parameterized = (ParameterizedType) superType;
            if (!owner.isAssignableFrom((Class<?>) parameterized.getRawType())) {
                continue;
            }
            for (Type argument : parameterized.getActualTypeArguments()) {
                Class<?> raw = rawClass(argument);
                if (raw != null && wanted.isAssignableFrom(raw)) {
                    return raw;
                }
            }
        }
        return null;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return null;
    }

    private static Object newInstance(Class<?> cls) {
        try {
            java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + cls.getName(), e);
        }
    }
}
