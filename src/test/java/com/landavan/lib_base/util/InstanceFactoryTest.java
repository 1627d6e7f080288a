/*
 * Checks that BaseMVMActivity ends up with a mediator whose view is the activity itself and whose
 * model is a CardsModel, the model type named in CardsMediator's type arguments. Two paths are
 * covered: the mediator is built from the activity's own type argument, or a subclass overrides
 * initMediator with a plain constructor. start builds each activity under an AppCompat theme and
 * runs it through setup, which is where the wiring happens.
 */
package com.landavan.lib_base.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.landavan.lib_base.activity.BaseMVMActivity;
import com.landavan.lib_base.mediator.BaseMediator;
import com.landavan.lib_base.model.BaseModel;
import com.landavan.lib_base.view.IBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InstanceFactoryTest {

    public static class CardsModel extends BaseModel {
    }

    /**
     * Its second type argument is the model type the wiring is expected to instantiate.
     */
    public static class CardsMediator extends BaseMediator<IBaseView, CardsModel> {
    }

    /** Gets its mediator from the type argument, as BaseActivity does. */
    public static class CardsActivity extends BaseMVMActivity<CardsMediator> {
        @Override
        protected int getLayoutId() {
            // A layout id of 0; the assertions touch only the mediator.
            return 0;
        }

        @Override
        protected void initialize() {
        }
    }

    /** Builds its mediator with a plain constructor, as several Kotlin activities do. */
    public static class OwnMediatorActivity extends BaseMVMActivity<CardsMediator> {
        @Override
        protected CardsMediator initMediator() {
            // Constructed with no view or model; the test shows that both are filled in afterwards
            // by the base class.
            return new CardsMediator();
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void initialize() {
        }
    }

    /**
     * The theme is set on the activity before setup() runs create, start and resume, so it is in
     * place when the activity is created.
     */
    private static <A extends BaseMVMActivity<?>> A start(Class<A> cls) {
        ActivityController<A> controller = Robolectric.buildActivity(cls);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup().get();
    }

    @Test
    public void activityGetsMediatorOfItsTypeArgumentWiredToViewAndModel() {
        CardsActivity activity = start(CardsActivity.class);

        // assertSame checks identity: the mediator holds this exact activity instance as its view.
        assertSame(activity, activity.mMediator.mView);
        assertTrue(activity.mMediator.mModel instanceof CardsModel);
    }

    @Test
    public void mediatorBuiltBySubclassIsWiredToo() {
        OwnMediatorActivity activity = start(OwnMediatorActivity.class);

        assertSame(activity, activity.mMediator.mView);
        assertTrue(activity.mMediator.mModel instanceof CardsModel);
    }
}
