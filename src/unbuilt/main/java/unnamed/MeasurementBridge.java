/*
 * Adapts a zzfb instance to the zzlk interface by forwarding calls. Each override passes its
 * arguments unchanged to exactly one delegate method and returns that method's result. The class
 * keeps no state beyond the delegate. Names do not line up across the two sides, for example zza
 * calls zzi and zzh calls zzA, so the pairs have to be checked one by one when either side
 * changes.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge implements zzlk {
	public final zzfb delegate;

	/**
	 * There is no null check, so a null delegate makes every forwarded call throw
	 * NullPointerException.
	 */
	public MeasurementBridge(zzfb backingAppMeasurement) {
		this.delegate = backingAppMeasurement;
	}

	@Override
	public final void zza(String str, String str2, Bundle bundle) {
		this.delegate.zzi(str, str2, bundle);
	}

	@Override
	public final void zzb(String str, String str2, Bundle bundle, long j) {
		this.delegate.zzj(str, str2, bundle, j);
	}

	/**
	 * Returns the delegate's map directly, without copying it here.
	 */
	@Override
	public final Map zzd(String str, String str2, boolean z) {
		return this.delegate.zzC(str, str2, z);
	}

	@Override
	public final void zze(zzjp zzjp) {
		this.delegate.zzd(zzjp);
	}

	@Override
	public final void zzf(zzjq zzjq) {
		this.delegate.zzf(zzjq);
	}

	@Override
	public final void zzg(zzjq zzjq) {
		this.delegate.zzg(zzjq);
	}

	@Override
	public final String zzh() {
		return this.delegate.zzA();
	}

	@Override
	public final String zzi() {
		return this.delegate.zzB();
	}

	@Override
	public final String zzj() {
		return this.delegate.zzy();
	}

	@Override
	public final String zzk() {
		return this.delegate.zzx();
	}

	@Override
	public final long zzl() {
		return this.delegate.zzz();
	}

	@Override
	public final void zzm(String str) {
		this.delegate.zzu(str);
	}

	@Override
	public final void zzn(String str) {
		this.delegate.zzv(str);
	}

	@Override
	public final void zzo(Bundle bundle) {
		this.delegate.zzl(bundle);
	}

	@Override
	public final void zzp(String str, String str2, Bundle bundle) {
		this.delegate.zzm(str, str2, bundle);
	}

	@Override
	public final List zzq(String str, String str2) {
		return this.delegate.zzn(str, str2);
	}

	@Override
	public final int zzr(String str) {
		return this.delegate.zzF(str);
	}

	/**
	 * The int is passed on as given, with no range check here.
	 */
	@Override
	public final Object zzx(int i) {
		return this.delegate.zzJ(i);
	}
}
