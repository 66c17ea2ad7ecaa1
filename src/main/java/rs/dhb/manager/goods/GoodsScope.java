package rs.dhb.manager.goods;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the goods screens' presenters (GoodsPresenterModule, GoodsComponent).
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface GoodsScope {
}
