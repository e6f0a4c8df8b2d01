/*
 * Connects script code on the Kony runtime to native JsObjectHandle objects. The runtime calls
 * createInstance to wrap each script object in a handle tagged with its instance id. Later calls
 * go through execute, which takes the handle from the first argument and picks an action by
 * comparing the method name against decoded constants. Depending on the branch, the handle gets a
 * new limit, a reset, a clear, a new integer value, a close, or a set of script callback
 * functions. Numeric arguments pass through a CommonUtil conversion and are truncated to int, and
 * bad input raises a LuaError with code 100.
 */
package app.bridge;

import com.konylabs.android.KonyApplication;
import com.konylabs.api.util.CommonUtil;
import com.konylabs.libintf.JSLibrary;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;

/**
 * Registered with the runtime as a JSLibrary. It holds only static final fields, so all mutable
 * state lives in the JsObjectHandle each call receives.
 */
public class ScriptBridgeLibrary extends JSLibrary {
	/**
	 * Each constant is built once, at class initialization, by passing ConstantStringDecoder one
	 * char per character, each formed from a key-source value XORed with a fixed mask.
	 */
	private static final String nameConstant = ConstantStringDecoder.decode("",
			(char) (XorKeySource.nextKey() ^ 0x4ef71d80), (char) (CipherKeySource.nextKey() ^ 0x8ddd97b9));
	private static final String keyConstant = ConstantStringDecoder.decode("",
			(char) (XorKeySource.nextKey() ^ 0x4ef71d48), (char) (XorKeySource.nextKey() ^ 0x4ef71df9),
			(char) (CipherKeySource.nextKey() ^ 0x8ddd97bd));
	private static final String labelConstant = ConstantStringDecoder.decode("",
			(char) (SeedKeySource.nextKey() ^ 0x5d60c6fb), (char) (CipherKeySource.nextKey() ^ 0x8ddd97bc));
	private static final String tagConstant = ConstantStringDecoder.decode("",
			(char) (XorKeySource.nextKey() ^ 0x4ef71dac), (char) (XorKeySource.nextKey() ^ 0x4ef71d95));
	private static final String fieldConstant = ConstantStringDecoder.decode("",
			(char) (SeedKeySource.nextKey() ^ 0x5d60c67b), (char) (XorKeySource.nextKey() ^ 0x4ef71d38),
			(char) (CipherKeySource.nextKey() ^ 0x8ddd97bb));
	private static final String tokenConstant = ConstantStringDecoder.decode("",
			(char) (MaskSource.nextKey() ^ 0x1311a3d1), (char) (SeedKeySource.nextKey() ^ 0x5d60c695),
			(char) (CipherKeySource.nextKey() ^ 0x8ddd97b9));
	private static final String entryConstant = ConstantStringDecoder.decode("",
			(char) (MaskSource.nextKey() ^ 0x1311a3d4), (char) (CipherKeySource.nextKey() ^ 0x8ddd9724),
			(char) (MaskSource.nextKey() ^ 0x1311a356));
	
	/**
	 * The callable method names the runtime reads through getMethods, built once at class load
	 * with the same scheme as the constants above.
	 */
	public static final String[] methodNames = {
		ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c61a), (char) (CipherKeySource.nextKey() ^ 0x8ddd97b8)),
		ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c6ea), (char) (SeedKeySource.nextKey() ^ 0x5d60c621), (char) (SeedKeySource.nextKey() ^ 0x5d60c6e7)),
		ConstantStringDecoder.decode("", (char) (MaskSource.nextKey() ^ 0x1311a3af), (char) (CipherKeySource.nextKey() ^ 0x8ddd97bb)),
		ConstantStringDecoder.decode("", (char) (XorKeySource.nextKey() ^ 0x4ef71da7), (char) (SeedKeySource.nextKey() ^ 0x5d60c69c), (char) (XorKeySource.nextKey() ^ 0x4ef71d96)),
		ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd97c2), (char) (MaskSource.nextKey() ^ 0x1311a348), (char) (MaskSource.nextKey() ^ 0x1311a352)),
		ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c60d), (char) (CipherKeySource.nextKey() ^ 0x8ddd97b9))
	};
	
	@Override
	public String[] getMethods() {
		// Hands back the shared static array itself, so the same instance is returned on every
		// call.
		return methodNames;
	}

	@Override
	public String getNameSpace() {
		// Unlike the fields, the namespace string is decoded anew on each call.
		return ConstantStringDecoder.decode("", (char) (MaskSource.nextKey() ^ 0x1311a336), (char) (XorKeySource.nextKey() ^ 0x4ef71d97));
	}

	@Override
	public Object[] execute(String methodName, Object[] args) {
		// Every call is logged at level 1 with its method name before any argument is checked, so
		// calls without a handle or with an unknown name still leave a trace.
		KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(
			1, ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd97a2), (char) (MaskSource.nextKey() ^ 0x1311a350)),
			ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c6e6), (char) (MaskSource.nextKey() ^ 0x1311a355)) + methodName
		);

		// The first argument must be the handle built by createInstance. A null or empty args
		// array yields no handle, while a non-null first argument of another type fails the cast
		// with ClassCastException.
		JsObjectHandle instance = (args == null || args.length == 0) ? null : (JsObjectHandle)args[0];
    
    // Without a handle nothing can be dispatched, so the call is logged and returns null instead
    // of throwing.
    if (instance == null) {
			KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(
				1, ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c603), (char) (MaskSource.nextKey() ^ 0x1311a351)),
				ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd97ad), (char) (SeedKeySource.nextKey() ^ 0x5d60c6e0)) +
				methodName + ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c659), (char) (CipherKeySource.nextKey() ^ 0x8ddd97bc))
			);

    	return null;
    }
		
		// Interning lets the branches below compare by reference with ==. A branch matches only if
		// the decoded string on its right is the very same instance as the interned name;
		// otherwise control falls through every test to the final return.
		final String funcname = methodName.intern();
		if (funcname == ConstantStringDecoder.decode("", (char) (XorKeySource.nextKey() ^ 0x4ef71dec), (char) (CipherKeySource.nextKey() ^ 0x8ddd97bc))) { 
			// Limit branch: an argument that is present and not the script nil is converted. With
			// no argument the limit defaults to 1 in the else below.
			if (args.length > 1 && args[1] != null && args[1] != LuaNil.nil) {
				// A null result from the CommonUtil conversion is treated as a script error below.
				Object lookupObjLimit = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(args[1], 1);
				
				if (lookupObjLimit == null) {
					KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(
						1, ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c654), (char) (SeedKeySource.nextKey() ^ 0x5d60c6c9), (char) (XorKeySource.nextKey() ^ 0x4ef71d96)),
						ConstantStringDecoder.decode("", (char) (MaskSource.nextKey() ^ 0x1311a35b), (char) (MaskSource.nextKey() ^ 0x1311a355)) +
						methodName + ConstantStringDecoder.decode("", (char) (XorKeySource.nextKey() ^ 0x4ef71d4b), (char) (CipherKeySource.nextKey() ^ 0x8ddd97a8), (char) (SeedKeySource.nextKey() ^ 0x5d60c6e4))
					);
					
					// Throwing after the log means the script sees an error rather than a silent
					// null result.
					throw new LuaError(100,
						ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c6b5), (char) (XorKeySource.nextKey() ^ 0x4ef71d67), (char) (SeedKeySource.nextKey() ^ 0x5d60c6e2)),
						ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c658), (char) (CipherKeySource.nextKey() ^ 0x8ddd977c), (char) (SeedKeySource.nextKey() ^ 0x5d60c6e5))
					);
				} else {
					// The converted value is cast to Double and truncated toward zero, so 3.7
					// gives 3 and -0.5 gives 0.
					int limit = ((Double)lookupObjLimit).intValue(); 
					// Any limit at or below -1 collapses to -1, so -5 becomes -1. The handle
					// therefore only sees -1, 0 or a positive limit.
					instance.setLimit(limit <= -1 ? -1 : limit);
					KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(
						1, ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c6ef), (char) (CipherKeySource.nextKey() ^ 0x8ddd97b6)),
						ConstantStringDecoder.decode("", (char) (XorKeySource.nextKey() ^ 0x4ef71dd8), (char) (XorKeySource.nextKey() ^ 0x4ef71d96)) + methodName
					);
				}
			} else {
				// An absent or nil argument sets the limit to 1 rather than failing.
				instance.setLimit(1);
			}
		} else if (funcname == ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c695), (char) (MaskSource.nextKey() ^ 0x1311a351))) {
			// Reset and clear take no arguments, and anything after the handle is ignored.
			instance.reset();
			KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(
				1, ConstantStringDecoder.decode("", (char) (XorKeySource.nextKey() ^ 0x4ef71d3e), (char) (MaskSource.nextKey() ^ 0x1311a351)),
				ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd97d9), (char) (SeedKeySource.nextKey() ^ 0x5d60c6e4)) +
				methodName
			);
		} else if (funcname == ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c682), (char) (CipherKeySource.nextKey() ^ 0x8ddd97bc))) {
			instance.clear();
			KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(
				1, ConstantStringDecoder.decode("", (char) (XorKeySource.nextKey() ^ 0x4ef71dd9), (char) (XorKeySource.nextKey() ^ 0x4ef71d96)),
				ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd9712), (char) (CipherKeySource.nextKey() ^ 0x8ddd9740), (char) (CipherKeySource.nextKey() ^ 0x8ddd97be)) +
				methodName
			);
		} else if (funcname == ConstantStringDecoder.decode("", (char) (XorKeySource.nextKey() ^ 0x4ef71df8), (char) (XorKeySource.nextKey() ^ 0x4ef71d93))) {
			// Value branch: unlike the limit branch, the argument is mandatory. Missing or nil
			// input throws instead of defaulting.
			if (args.length <= 1 || args[1] == null || args[1] == LuaNil.nil) {
				KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(
					1, ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd9718), (char) (CipherKeySource.nextKey() ^ 0x8ddd97f9), (char) (XorKeySource.nextKey() ^ 0x4ef71d95)),
					ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c624), (char) (XorKeySource.nextKey() ^ 0x4ef71ddd), (char) (XorKeySource.nextKey() ^ 0x4ef71d91)) +
					methodName + ConstantStringDecoder.decode("", (char) (MaskSource.nextKey() ^ 0x1311a35e), (char) (CipherKeySource.nextKey() ^ 0x8ddd97bb))
				);
				
				throw new LuaError(100,
					ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd9736), (char) (CipherKeySource.nextKey() ^ 0x8ddd97f7), (char) (MaskSource.nextKey() ^ 0x1311a357)),
					ConstantStringDecoder.decode("", (char) (XorKeySource.nextKey() ^ 0x4ef71d8b), (char) (CipherKeySource.nextKey() ^ 0x8ddd97b9))
				);
			} else {
				// The same CommonUtil conversion as the limit branch, with a null result again
				// treated as an error.
				Object lookupObjValue = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(args[1], 1);
				
				if (lookupObjValue == null) {
					KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(
						1, ConstantStringDecoder.decode("", (char) (XorKeySource.nextKey() ^ 0x4ef71da2), (char) (SeedKeySource.nextKey() ^ 0x5d60c626), (char) (CipherKeySource.nextKey() ^ 0x8ddd97bc)),
						ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c6fa), (char) (SeedKeySource.nextKey() ^ 0x5d60c6e1)) +
						methodName + ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd9770), (char) (CipherKeySource.nextKey() ^ 0x8ddd97f4), (char) (MaskSource.nextKey() ^ 0x1311a352))
					);
					
					throw new LuaError(100,
						ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd97b4), (char) (MaskSource.nextKey() ^ 0x1311a353)),
						ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd9739), (char) (XorKeySource.nextKey() ^ 0x4ef71d4a), (char) (CipherKeySource.nextKey() ^ 0x8ddd97be))
					);
				} else {
					// Truncated like the limit but not clamped, so negative values reach setValue,
					// and -2.9 becomes -2.
					int value = ((Double)lookupObjValue).intValue(); 
					instance.setValue(value);
					KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(
						1, ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd97e9), (char) (SeedKeySource.nextKey() ^ 0x5d60c6e1)),
						ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c696), (char) (MaskSource.nextKey() ^ 0x1311a334), (char) (MaskSource.nextKey() ^ 0x1311a357)) +
						methodName
					);
				}
			}
		} else if (funcname == ConstantStringDecoder.decode("", (char) (MaskSource.nextKey() ^ 0x1311a3fd), (char) (CipherKeySource.nextKey() ^ 0x8ddd97bc))) {
			// The bridge keeps no closed flag, so later calls on the same handle are still
			// dispatched to it.
			instance.close();
			KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(
				1, ConstantStringDecoder.decode("", (char) (MaskSource.nextKey() ^ 0x1311a3f2), (char) (XorKeySource.nextKey() ^ 0x4ef71d97)),
				ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c64d), (char) (MaskSource.nextKey() ^ 0x1311a355)) +
				methodName
			);
		} else if (funcname == ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd9723), (char) (MaskSource.nextKey() ^ 0x1311a3e2), (char) (MaskSource.nextKey() ^ 0x1311a353))) {
			// Handler branch: if the second argument is missing or not a LuaTable, the call does
			// nothing and returns null without an error.
			if (args.length > 1 && args[1] != null && args[1] instanceof LuaTable) {
				Object lookupObjHasNext, lookupObjNext, lookupObjClose;
				LuaTable lookupObjFuncTbl = (LuaTable)args[1];
				
				// Three named entries are read from the table in the same order that setHandlers
				// receives them.
				lookupObjHasNext = lookupObjFuncTbl.getTable(ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c663), (char) (CipherKeySource.nextKey() ^ 0x8ddd97b8)));
				lookupObjNext = lookupObjFuncTbl.getTable(ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c6c1), (char) (CipherKeySource.nextKey() ^ 0x8ddd97c3), (char) (MaskSource.nextKey() ^ 0x1311a357)));
				lookupObjClose = lookupObjFuncTbl.getTable(ConstantStringDecoder.decode("", (char) (MaskSource.nextKey() ^ 0x1311a349), (char) (MaskSource.nextKey() ^ 0x1311a356)));
				
				// Each handler may be absent (nil) but otherwise has to be a script function
				if (!(lookupObjHasNext == LuaNil.nil || lookupObjHasNext instanceof Function))
					throw new LuaError(100,
						ConstantStringDecoder.decode("", (char) (SeedKeySource.nextKey() ^ 0x5d60c6e7), (char) (SeedKeySource.nextKey() ^ 0x5d60c6ab), (char) (XorKeySource.nextKey() ^ 0x4ef71d92)),
						ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd97bb), (char) (CipherKeySource.nextKey() ^ 0x8ddd97f9), (char) (SeedKeySource.nextKey() ^ 0x5d60c6e2))
					);
				else if (!(lookupObjNext == LuaNil.nil || lookupObjNext instanceof Function))
					throw new LuaError(100,
						ConstantStringDecoder.decode("", (char) (XorKeySource.nextKey() ^ 0x4ef71dec), (char) (SeedKeySource.nextKey() ^ 0x5d60c6e5)),
						ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd97ce), (char) (SeedKeySource.nextKey() ^ 0x5d60c6c7), (char) (XorKeySource.nextKey() ^ 0x4ef71d97))
					);
				// Though written as a separate if, this check is reached only when both earlier
				// checks passed, since each failure throws.
				if (!(lookupObjClose == LuaNil.nil || lookupObjClose instanceof Function))
					throw new LuaError(100,
						ConstantStringDecoder.decode("", (char) (MaskSource.nextKey() ^ 0x1311a32c), (char) (XorKeySource.nextKey() ^ 0x4ef71d0b), (char) (SeedKeySource.nextKey() ^ 0x5d60c6e6)),
						ConstantStringDecoder.decode("", (char) (MaskSource.nextKey() ^ 0x1311a35d), (char) (MaskSource.nextKey() ^ 0x1311a355))
					);
				
				// Nil entries are passed on as LuaNil.nil rather than null, so the handle receives
				// the nil marker itself for a missing handler.
				instance.setHandlers(lookupObjHasNext, lookupObjNext, lookupObjClose);
				KonyApplication.getKonyLoggerInstance().ь044C044C044C044Cь044Cь(
					1, ConstantStringDecoder.decode("", (char) (MaskSource.nextKey() ^ 0x1311a3e0), (char) (XorKeySource.nextKey() ^ 0x4ef71d9d), (char) (MaskSource.nextKey() ^ 0x1311a354)),
					ConstantStringDecoder.decode("", (char) (CipherKeySource.nextKey() ^ 0x8ddd974e), (char) (SeedKeySource.nextKey() ^ 0x5d60c629), (char) (SeedKeySource.nextKey() ^ 0x5d60c6e0)) +
					methodName
				);
			}
		}
    
    // Every branch, including unknown method names, ends here with null, so the script never gets
    // a return value from this bridge.
    return null;
	}

	@Override
	public Object createInstance(Object[] args, long instanceId) {
		// Every script-side instance gets its own handle built from the constructor arguments and
		// the runtime's instance id. execute expects that handle back as args[0].
		return new JsObjectHandle(args, instanceId);
	}
}
