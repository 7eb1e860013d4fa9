/*
 * A Function0 whose kind, fixed at construction, selects the no-argument factory that invoke runs.
 * Kinds 0 and 1 return ImportCache messages and kinds 2 through 6 return spending screen content,
 * states or actions. Kind 7 builds a serial descriptor for kotlin.Unit, kind 8 returns an empty
 * SerializableMap, and kinds 9 and 10 return null. Kinds 11 through 28 return family tree layout
 * descriptions, and anything else calls logCycleDetection. The SerializerModule constructor does
 * not store its argument and sets kind 7.
 */
package app.factory;

import collections.CollectionUtils;

import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamTreeTransformer;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingMapScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingShopsScreenKt;

import descriptors.SerialDescriptor;
import descriptors.SerialDescriptorBuilder;
import descriptors.SerialDescriptorImpl;
import descriptors.SerialKind;

import functions.Function0;

import holders.SerializersHolder;

import java.util.LinkedHashMap;

import registry.SerializableMap;
import registry.SerializerRegistry;

import runtime.RenderContext;
import runtime.SerializerDescriptorProvider;

import serializers.SerializerModule;

import text.StringsKt;

public final class ScreenFactory implements Function0 {
    /**
     * Negative values and values above 28 reach the default branch in invoke.
     */
    public final int kind;

    public ScreenFactory(int kind) {
        this.kind=kind;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                return ImportCache.storeDataReceivedMessage();
            }
            case 1: {
                return ImportCache.emptyStoredLifeEventsMessage();
            }
            case 2: {
                return SpendingActivity.createRootContent();
            }
            case 3: {
                return SpendingActivity.createSpendingState();
            }
            case 4: {
                return SpendingMapScreenKt.createPermissionAskedState();
            }
            case 5: {
                return SpendingScreenKt.emptyAction();
            }
            case 6: {
                return SpendingShopsScreenKt.noOp();
            }
           case 7: {
                // Builds the serial descriptor for kotlin.Unit.
                SerialKind kind = SerialKind.OBJECT;
			    SerialDescriptor[] typeParams = new SerialDescriptor[0];
			    // The name is the literal "kotlin.Unit", which is not blank, so this throw does
			    // not fire.
			    if(StringsKt.isBlank("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited".toString());
                } else if(kind.equals(SerialKind.CLASS)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead".toString());
                } else {
                    SerialDescriptorBuilder builder=new SerialDescriptorBuilder("kotlin.Unit");
                    // The builder receives no elements, so the element count passed is 0, and the
                    // empty type-parameter array goes through CollectionUtils.copyArray.
                    return new SerialDescriptorImpl("kotlin.Unit", kind, builder.elements.size(), CollectionUtils.copyArray(typeParams),builder);
                }
			}
			case 8: {
                // A new LinkedHashMap is created on each call, so two calls never return maps
                // backed by the same storage.
                return new SerializableMap(new LinkedHashMap());
			}
			case 9: {
                RenderContext pluginCoroutineScopeKey = SerializerRegistry.renderContext;
                // Kinds 9 and 10 both return null to the caller.
                return null;
			}
			case 10: {
                SerializerDescriptorProvider defaultSerializerDescriptorProvider= SerializersHolder.defaultProvider;
                return null;
			}
        	case 11: {
				// Kinds 11 to 13 return FamTreeTransformer descriptions; 14 to 28 return
				// FamilyTreeLayout ones.
				return FamTreeTransformer.describeTopDownDirection();
			}
			case 12: {
				return FamTreeTransformer.describeBottomUpDirection();
			}
			case 13: {
				return FamTreeTransformer.describeNoPersons();
			}
			case 14: {
				return FamilyTreeLayout.describeLevelsStart();
			}
			case 15: {
				return FamilyTreeLayout.describeOrderingStart();
			}
			case 16: {
				return FamilyTreeLayout.describePositionUnitsFallback();
			}
			case 17: {
				return FamilyTreeLayout.describeLayoutDone();
			}
			case 18: {
				return FamilyTreeLayout.describeRelationshipUnits();
			}
			case 19: {
				return FamilyTreeLayout.describeParentAdjustmentStart();
			}
			case 20: {
				return FamilyTreeLayout.describeChildrenOrderSort();
			}
			case 21: {
				return FamilyTreeLayout.describeChildOrderStart();
			}
			case 22: {
				return FamilyTreeLayout.describeFamilyEntriesSorted();
			}
			case 23: {
				return FamilyTreeLayout.describeChildOrderSort();
			}
			case 24: {
				return FamilyTreeLayout.describeOverlapCheck();
			}
			case 25: {
				return FamilyTreeLayout.describeFamilyOrderingCorrection();
			}
			case 26: {
				return FamilyTreeLayout.describeFamilyOrderFix();
			}
			case 27: {
				return FamilyTreeLayout.describeLevelPass();
			}
			case 28: {
				return FamilyTreeLayout.describePartnerAdjustment();
			}

            // Every kind not matched above, including those below 0 or above 28, ends here.
            default: return FamilyTreeLayout.logCycleDetection();
        }
    }

    public ScreenFactory(SerializerModule module) {
        // Equivalent to new ScreenFactory(7), so invoke always returns the kotlin.Unit descriptor.
        kind=7;
    }
}
