package clover.golden.match.redeem.rewards.base;

import b.a.i_2;

public abstract class BaseObserver<T> implements i_2<T> {

    protected b.a.b.b_2 disposable;

    @Override
    public void a(b.a.b.b_2 d) {
        disposable = d;
    }

    @Override
    public void M_() {
        // Skipped when no handle has arrived through a(b.a.b.b_2). The same check guards
        // a(Throwable).
        if (this.disposable != null && !this.disposable.O_()) {
            this.disposable.a();
        }
    }

    @Override
    public void a(Throwable e) {
        if (this.disposable != null && !this.disposable.O_()) {
            this.disposable.a();
        }
    }
}
